// Stand-in: replacement of the UPnP control-point library (service type "urn:<namespace>:service:<type>:<version>"), written
// from this project's calls.
package org.teleal.cling.model.types;

public class ab {
    private final String namespace;
    private final String type;
    private final int version;

    /** A UPnP-forum service type of version 1, e.g. "RenderingControl". */
    public ab(String type) {
        this("schemas-upnp-org", type, 1);
    }

    public ab(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    /** Parses "urn:<namespace>:service:<type>:<version>", or returns null. */
    public static ab valueOf(String s) {
        // Text that does not parse gives null in this stub, unlike Cling's ServiceType.valueOf,
        // which throws InvalidValueException.
        String[] parts = s == null ? new String[0] : s.trim().split(":");
        if (parts.length != 5 || !parts[0].equals("urn") || !parts[2].equals("service"))
            return null;
        try {
            return new ab(parts[1], parts[3], Integer.parseInt(parts[4]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** True when this type is the same service as that one, in that version or a later one. */
    public boolean implementsVersion(ab that) {
        return that != null && namespace.equals(that.namespace) && type.equals(that.type) && version >= that.version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ab && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}

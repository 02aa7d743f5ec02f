// Stand-in: replacement of the UPnP control-point library (service id "urn:<namespace>:serviceId:<id>"), written from this
// project's calls.
package org.teleal.cling.model.types;

public class v {
    private final String namespace;
    private final String id;

    public v(String namespace, String id) {
        this.namespace = namespace;
        this.id = id;
    }

    /** Parses "urn:<namespace>:serviceId:<id>"; any other text is taken as a UPnP-forum id. */
    public static v a(String s) {
        String[] parts = s.trim().split(":");
        if (parts.length == 4 && parts[0].equals("urn") && parts[2].equals("serviceId"))
            return new v(parts[1], parts[3]);
        return new v("upnp-org", s.trim());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof v && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":serviceId:" + id;
    }
}

// Stand-in: replacement of the UPnP control-point library (a device's UDN and description URL), written from this project's
// calls.
package org.teleal.cling.model.meta;

import java.net.URL;

public class DeviceIdentity {
    private final String udn;
    private final URL descriptorURL;

    public DeviceIdentity(String udn, URL descriptorURL) {
        this.udn = udn;
        this.descriptorURL = descriptorURL;
    }

    /** The UDN as the description gives it, e.g. "uuid:...". */
    public Object a() {
        return udn;
    }

    public URL getDescriptorURL() {
        return descriptorURL;
    }

    /** Callers take the text after "Descriptor" and one separator character as the description URL. */
    @Override
    public String toString() {
        return "(RemoteDeviceIdentity) UDN: " + udn + ", Descriptor:" + descriptorURL;
    }
}

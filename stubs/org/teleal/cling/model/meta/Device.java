// Stand-in: replacement of the UPnP control-point library (a device with its services and embedded devices), written from this
// project's calls.
package org.teleal.cling.model.meta;

import org.teleal.cling.model.types.ab;
import org.teleal.cling.model.types.v;

public class Device {
    private final DeviceIdentity identity;
    private final String type;
    private final DeviceDetails details;
    private final Service[] services;
    private final Device[] embedded;

    public Device(DeviceIdentity identity, String type, DeviceDetails details, Service[] services, Device[] embedded) {
        this.identity = identity;
        this.type = type;
        this.details = details;
        this.services = services;
        this.embedded = embedded;
        for (Service s : services)
            s.device = this;
    }

    public DeviceIdentity a() {
        return identity;
    }

    /** The service with that id, here or in an embedded device, or null. */
    public Service a(v serviceId) {
        for (Service s : services)
            if (serviceId.equals(s.getServiceId()))
                return s;
        for (Device d : embedded) {
            Service s = d.a(serviceId);
            if (s != null)
                return s;
        }
        return null;
    }

    /** The service of that type (same or later version), here or in an embedded device, or null. */
    public Service b(ab serviceType) {
        for (Service s : services)
            if (s.getServiceType() != null && s.getServiceType().implementsVersion(serviceType))
                return s;
        for (Device d : embedded) {
            Service s = d.b(serviceType);
            if (s != null)
                return s;
        }
        return null;
    }

    /** The device type, e.g. "urn:schemas-upnp-org:device:MediaRenderer:1". */
    public Object c() {
        return type;
    }

    public DeviceDetails d() {
        return details;
    }

    public Device[] k() {
        return embedded;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && identity.a().equals(((Device) o).identity.a());
    }

    @Override
    public int hashCode() {
        return identity.a().hashCode();
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + identity.a() + " " + type + " " + details.b();
    }
}

// Stand-in: replacement of the UPnP control-point library (a device hosted by this program), written from this project's calls.
package org.teleal.cling.model.meta;

public class LocalDevice extends Device {
    public LocalDevice(DeviceIdentity identity, String type, DeviceDetails details, Service[] services, Device[] embedded) {
        super(identity, type, details, services, embedded);
    }
}

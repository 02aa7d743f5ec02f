// Stand-in: replacement of the UPnP control-point library (a device found on the network), written from this project's calls.
package org.teleal.cling.model.meta;

public class RemoteDevice extends Device {
    public RemoteDevice(DeviceIdentity identity, String type, DeviceDetails details, Service[] services, Device[] embedded) {
        super(identity, type, details, services, embedded);
    }
}

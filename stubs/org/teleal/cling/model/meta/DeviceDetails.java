// Stand-in: replacement of the UPnP control-point library (a device's details from its description), written from this
// project's calls.
package org.teleal.cling.model.meta;

import java.net.URI;

public class DeviceDetails {
    private final String friendlyName;
    private final ManufacturerDetails manufacturer;
    private final String serialNumber;

    public DeviceDetails(String friendlyName, ManufacturerDetails manufacturer, String serialNumber) {
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.serialNumber = serialNumber;
    }

    public String b() {
        return friendlyName;
    }

    public ManufacturerDetails c() {
        return manufacturer;
    }

    public Object k() {
        return serialNumber;
    }

    public static class ManufacturerDetails {
        private final String name;
        private final URI uri;

        public ManufacturerDetails(String name, URI uri) {
            this.name = name;
            this.uri = uri;
        }

        public String a() {
            return name;
        }

        public URI b() {
            return uri;
        }
    }
}

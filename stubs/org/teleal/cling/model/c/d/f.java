// Stand-in: replacement of the UPnP control-point library (search target "all devices"), written from this project's calls.
package org.teleal.cling.model.c.d;

public class f {
    @Override
    public String toString() {
        return "ssdp:all";
    }
}

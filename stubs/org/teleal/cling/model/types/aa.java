// Stand-in: replacement of the UPnP control-point library (UPnP-forum service id, e.g. "AVTransport"), written from this
// project's calls.
package org.teleal.cling.model.types;

public class aa extends v {
    public aa(String id) {
        super("upnp-org", id);
    }
}

// Stand-in: replacement of the UPnP library's Pause action callback (AVTransport service), written from this project's calls.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class Pause extends ActionBase {

    public Pause(Service service) {
        super(service, "Pause", "InstanceID", 0);
    }
}

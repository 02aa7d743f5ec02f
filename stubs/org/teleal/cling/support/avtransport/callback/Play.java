// Stand-in: replacement of the UPnP library's Play action callback (AVTransport service), written from this project's calls.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class Play extends ActionBase {

    public Play(Service service) {
        super(service, "Play", "InstanceID", 0, "Speed", "1");
    }
}

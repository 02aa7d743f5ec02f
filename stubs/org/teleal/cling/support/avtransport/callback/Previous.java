// Stand-in: replacement of the UPnP library's Previous action callback (AVTransport service), written from this project's calls.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class Previous extends ActionBase {

    public Previous(Service service) {
        super(service, "Previous", "InstanceID", 0);
    }
}

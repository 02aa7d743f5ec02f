// Stand-in: replacement of the UPnP library's GetInfoEx action callback (AVTransport service), written from this project's calls.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class GetInfoEx extends ActionBase {

    public GetInfoEx(Service service) {
        super(service, "GetInfoEx", "InstanceID", 0);
    }
}

// Stand-in: replacement of the UPnP library's Seek action callback (AVTransport service), written from this project's calls.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class Seek extends ActionBase {

    public Seek(Service service, String target) {
        super(service, "Seek", "InstanceID", 0, "Unit", "REL_TIME", "Target", target);
    }
}

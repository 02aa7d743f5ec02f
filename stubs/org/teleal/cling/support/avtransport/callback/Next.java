// Stand-in: replacement of the UPnP library's Next action callback (AVTransport service), written from this project's calls.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class Next extends ActionBase {

    public Next(Service service) {
        super(service, "Next", "InstanceID", 0);
    }
}

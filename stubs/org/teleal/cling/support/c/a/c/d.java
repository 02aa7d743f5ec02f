// Stand-in: replacement of the UPnP library's DeleteMedia action callback (MediaManager service), written from this project's calls.
package org.teleal.cling.support.c.a.c;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class d extends ActionBase {

    public d(Service service, String mediaService, String type, String path, String index) {
        super(service, "DeleteMedia", "Service", mediaService, "Type", type, "Path", path, "Index", index);
    }
}

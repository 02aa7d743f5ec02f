// Stand-in: replacement of the UPnP library's GetMediaDiskInfo action callback (MediaManager service), written from this project's calls.
package org.teleal.cling.support.c.a.c;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class e extends ActionBase {

    public e(Service service) {
        super(service, "GetMediaDiskInfo");
    }
}

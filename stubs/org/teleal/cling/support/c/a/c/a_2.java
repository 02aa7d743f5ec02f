// Stand-in: replacement of the UPnP library's BrowseDownloadTask action callback (MediaManager service), written from this project's calls.
package org.teleal.cling.support.c.a.c;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class a_2 extends ActionBase {

    public a_2(Service service, String taskId) {
        super(service, "BrowseDownloadTask", "TaskID", taskId);
    }
}

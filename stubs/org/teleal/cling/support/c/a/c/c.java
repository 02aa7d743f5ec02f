// Stand-in: replacement of the UPnP library's DeleteDownloadTask action callback (MediaManager service), written from this project's calls.
package org.teleal.cling.support.c.a.c;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class c extends ActionBase {

    public c(Service service, String taskId, int type) {
        super(service, "DeleteDownloadTask", "TaskID", taskId, "Type", type);
    }
}

// Stand-in: replacement of the UPnP library's PauseDownloadTask action callback (MediaManager service), written from this project's calls.
package org.teleal.cling.support.c.a.c;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class l extends ActionBase {

    public l(Service service, String taskId) {
        super(service, "PauseDownloadTask", "TaskID", taskId);
    }
}

// Stand-in: replacement of the UPnP library's ResumeDownloadTask action callback (MediaManager service), written from this project's calls.
package org.teleal.cling.support.c.a.c;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class m extends ActionBase {

    public m(Service service, String taskId) {
        super(service, "ResumeDownloadTask", "TaskID", taskId);
    }
}

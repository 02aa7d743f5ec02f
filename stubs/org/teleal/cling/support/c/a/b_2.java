// Stand-in: replacement of the UPnP library's AppendTracksInQueueEx action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class b_2 extends ActionBase {

    public b_2(Service service, String queueContext, int index, int count) {
        super(service, "AppendTracksInQueueEx", "QueueContext", queueContext, "Index", index, "Count", count);
    }
}

// Stand-in: replacement of the UPnP library's RemoveTracksInQueue action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class m extends ActionBase {

    public m(Service service, String queueName, int start, int end) {
        super(service, "RemoveTracksInQueue", "QueueName", queueName, "RangStart", start, "RangEnd", end);
    }
}

// Stand-in: replacement of the UPnP library's GetQueueIndex action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class g extends ActionBase {

    public g(Service service, String queueName) {
        super(service, "GetQueueIndex", "QueueName", queueName);
    }
}

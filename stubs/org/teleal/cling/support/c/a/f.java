// Stand-in: replacement of the UPnP library's DeleteQueue action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class f extends ActionBase {

    public f(Service service, String queueName) {
        super(service, "DeleteQueue", "QueueName", queueName);
    }
}

// Stand-in: replacement of the UPnP library's PlayQueueWithIndex action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ad;
import org.teleal.cling.support.ActionBase;

public class k extends ActionBase {

    public k(Service service, String queueName, ad index) {
        super(service, "PlayQueueWithIndex", "QueueName", queueName, "Index", index);
    }
}

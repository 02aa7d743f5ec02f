// Stand-in: replacement of the UPnP library's CreateQueue action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class e_2 extends ActionBase {

    public e_2(Service service, String queueContext) {
        super(service, "CreateQueue", "QueueContext", queueContext);
    }
}

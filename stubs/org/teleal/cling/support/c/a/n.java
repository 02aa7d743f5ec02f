// Stand-in: replacement of the UPnP library's ReplaceQueue action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class n extends ActionBase {

    public n(Service service, String queueContext) {
        super(service, "ReplaceQueue", "QueueContext", queueContext);
    }
}

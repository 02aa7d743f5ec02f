// Stand-in: replacement of the UPnP library's BrowseQueue action callback for the Douban queue (PlayQueue service): the
// success hook a(Object) gets the QueueContext text, written from this project's calls.
package org.teleal.cling.support.c.a.a;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class d_2 extends ActionBase {

    public d_2(Service service) {
        super(service, "BrowseQueue", "QueueName", "Douban");
    }

    @Override
    public void a(d invocation) {
        Object context = invocation.a("QueueContext");
        a(context == null ? "" : context);
    }

    public void a(Object queueContext) {
    }
}

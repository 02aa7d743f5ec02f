// Stand-in: replacement of the UPnP library's BrowseQueue action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class d_2 extends ActionBase {

    public d_2(Service service) {
        super(service, "BrowseQueue", "QueueName", "USBDiskQueue");
    }
}

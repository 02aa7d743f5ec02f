// Stand-in: replacement of the UPnP library's SetKeyMapping action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a.b;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class e extends ActionBase {

    public e(Service service, String keyList) {
        super(service, "SetKeyMapping", "QueueContext", keyList);
    }
}

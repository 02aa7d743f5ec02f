// Stand-in: replacement of the UPnP library's SetQueueLoopMode action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class o extends ActionBase {

    public o(Service service, int loopMode) {
        super(service, "SetQueueLoopMode", "LoopMode", loopMode);
    }
}

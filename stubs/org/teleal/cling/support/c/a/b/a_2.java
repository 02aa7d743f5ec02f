// Stand-in: replacement of the UPnP library's GetKeyMapping action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a.b;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class a_2 extends ActionBase {

    public a_2(Service service) {
        super(service, "GetKeyMapping");
    }
}

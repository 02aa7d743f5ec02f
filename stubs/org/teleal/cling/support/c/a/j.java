// Stand-in: replacement of the UPnP library's UserLogout action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class j extends ActionBase {

    public j(Service service, String provider) {
        super(service, "UserLogout", "Provider", provider);
    }
}

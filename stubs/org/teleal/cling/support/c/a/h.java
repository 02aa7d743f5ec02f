// Stand-in: replacement of the UPnP library's UserLoginCheck action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class h extends ActionBase {

    public h(Service service, String provider) {
        super(service, "UserLoginCheck", "Provider", provider);
    }
}

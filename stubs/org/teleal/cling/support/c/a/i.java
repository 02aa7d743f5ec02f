// Stand-in: replacement of the UPnP library's UserLogin action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class i extends ActionBase {

    public i(Service service, String userName, String password, String language, String token, String provider) {
        super(service, "UserLogin", "UserName", userName, "PassWord", password, "Language", language, "Token", token, "Provider", provider);
    }
}

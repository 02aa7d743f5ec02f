// Stand-in: replacement of the UPnP library's UserRegister action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a.a.b;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class b extends ActionBase {

    public b(Service service, String userName, String password) {
        super(service, "UserRegister", "UserName", userName, "PassWord", password);
    }
}

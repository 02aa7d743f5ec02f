// Stand-in: replacement of the UPnP library's GetControlDeviceInfo action callback (RenderingControl service), written from this project's calls.
package org.teleal.cling.support.d.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class a_2 extends ActionBase {

    public a_2(Service service) {
        super(service, "GetControlDeviceInfo", "InstanceID", 0);
    }
}

// Stand-in: replacement of the UPnP library's SetChannel action callback (RenderingControl service), written from this project's calls.
package org.teleal.cling.support.d.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class b extends ActionBase {

    public b(Service service, int channel) {
        super(service, "SetChannel", "InstanceID", 0, "Channel", channel);
    }
}

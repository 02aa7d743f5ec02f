// Stand-in: replacement of the UPnP library's SetVolume action callback (RenderingControl service), written from this project's calls.
package org.teleal.cling.support.d.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class c extends ActionBase {

    public c(Service service, long volume) {
        super(service, "SetVolume", "InstanceID", 0, "Channel", "Master", "DesiredVolume", volume);
    }
}

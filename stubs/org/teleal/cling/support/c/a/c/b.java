// Stand-in: replacement of the UPnP library's BrowseMedia action callback (MediaManager service), written from this project's calls.
package org.teleal.cling.support.c.a.c;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class b extends ActionBase {

    public b(Service service, String objectId, String deviceId, String deviceType, String sequence, int type) {
        super(service, "BrowseMedia", "ObjectID", objectId, "DeviceID", deviceId, "DeviceType", deviceType, "Sequence", sequence, "Type", type);
    }
}

// Stand-in: replacement of the UPnP library's GetMediaInfo action callback (AVTransport service), written from this project's calls.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

/**
 * Success does nothing in this stub. Cling's GetMediaInfo parses a MediaInfo and hands it to
 * received().
 */
public class GetMediaInfo extends ActionBase {

    public GetMediaInfo(Service service) {
        super(service, "GetMediaInfo", "InstanceID", 0);
    }
}

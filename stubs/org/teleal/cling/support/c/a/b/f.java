// Stand-in: replacement of the UPnP library's SetSpotifyPreset action callback (PlayQueue service), written from this project's calls.
package org.teleal.cling.support.c.a.b;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class f extends ActionBase {

    public f(Service service, int keyIndex) {
        super(service, "SetSpotifyPreset", "KeyIndex", keyIndex);
    }
}

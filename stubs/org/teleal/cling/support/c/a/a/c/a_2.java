// Stand-in: replacement of the UPnP library's iHeartRadio track-metadata parser, written from this project's calls.
// Reads DIDL-Lite (see source.check.d); the station name is <song:station/>, else the album.
package org.teleal.cling.support.c.a.a.c;

import com.galsaza.model.iheart.IHRStationItem;

import org.teleal.cling.support.XmlSupport;

public class a_2 {

    public static IHRStationItem a(String metadata) throws Exception {
        IHRStationItem item = XmlSupport.readDidl(new IHRStationItem(), metadata);
        item.stationName = XmlSupport.text(XmlSupport.parse(metadata), "station");
        if (item.stationName.length() == 0) {
            item.stationName = item.album;
        }
        return item;
    }
}

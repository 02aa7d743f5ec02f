// Stand-in: replacement of the UPnP library's Douban track-metadata parser, written from this project's calls.
// Reads DIDL-Lite (see source.check.d) plus <song:id/>, <song:stationid/>, <song:like>0|1</song:like>.
package org.teleal.cling.support.c.a.a.b;

import com.galsaza.model.DoubanAlbumInfo;

import org.teleal.cling.support.XmlSupport;
import org.w3c.dom.Element;

public class c {

    public static DoubanAlbumInfo a(String metadata) throws Exception {
        DoubanAlbumInfo info = XmlSupport.readDidl(new DoubanAlbumInfo(), metadata);
        Element root = XmlSupport.parse(metadata);
        info.songId2 = XmlSupport.text(root, "id");
        info.songId = info.songId2.matches("\\d+") ? Long.parseLong(info.songId2) : 0; // what the player's like sends
        info.stationId = XmlSupport.text(root, "stationid");
        info.songLike = XmlSupport.text(root, "like");
        return info;
    }
}

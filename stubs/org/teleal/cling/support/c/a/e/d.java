// Stand-in: replacement of the UPnP library's DIDL-Lite builder, written from this project's calls.
// Shape: <DIDL-Lite ...><item id parentID restricted><dc:title/><upnp:artist/><upnp:album/><upnp:albumArtURI/><upnp:class/><res duration>url</res></item></DIDL-Lite>
package org.teleal.cling.support.c.a.e;

import com.galsaza.model.AlbumInfo;

import static org.teleal.cling.support.XmlSupport.tag;

public class d {

    /** DIDL-Lite for one track (an AlbumInfo); radio items get the broadcast class. */
    public static String a(Object item, boolean radio) {
        AlbumInfo info = (AlbumInfo) item;
        long seconds = Math.max(info.duration, 0) / 1000;
        String duration = String.format("%d:%02d:%02d.000", seconds / 3600, seconds / 60 % 60, seconds % 60);
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:song=\"www.wiimu.com/song/\">"
                + "<item id=\"" + e.a(info.objectId) + "\" parentID=\"-1\" restricted=\"1\">"
                + tag("dc:title", info.title) + tag("upnp:artist", info.artist) + tag("dc:creator", info.creator)
                + tag("upnp:album", info.album) + tag("upnp:albumArtURI", info.albumArtUri)
                + tag("song:id", String.valueOf(info.songId))
                + tag("upnp:class", radio ? "object.item.audioItem.audioBroadcast" : "object.item.audioItem.musicTrack")
                + "<res protocolInfo=\"http-get:*:audio/mpeg:*\" duration=\"" + duration + "\">" + e.a(info.playUri) + "</res>"
                + "</item></DIDL-Lite>";
    }
}

// Stand-in: replacement of the UPnP library's track-metadata parser (DIDL-Lite to the app's AlbumInfo), written from this
// project's calls. Reads: <DIDL-Lite><item id><dc:title/><upnp:artist/><upnp:album/><upnp:albumArtURI/><res duration>url</res></item></DIDL-Lite>
package org.teleal.cling.support.source.check;

import com.galsaza.model.AlbumInfo;

import org.teleal.cling.support.XmlSupport;

public class d {

    public static AlbumInfo a(String metadata) throws Exception {
        return XmlSupport.readDidl(new AlbumInfo(), metadata);
    }

    /** Same, for QPlay tracks, whose metadata may arrive escaped once more; null when it can't be read. */
    public static AlbumInfo b(String metadata) {
        try {
            return a(metadata.trim().startsWith("&lt;") ? e.b(metadata) : metadata);
        } catch (Exception ex) {
            return null;
        }
    }
}

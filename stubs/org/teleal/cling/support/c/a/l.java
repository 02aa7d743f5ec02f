// Stand-in: replacement of the UPnP library's queue-context (PlayList XML) builders, written from this project's calls.
// Shape: <?xml version="1.0"?><PlayList><ListName/><ListInfo><Radio/><SourceName/><TrackNumber/><SearchUrl/></ListInfo>
//        <Tracks><Track1><URL/><Metadata>escaped DIDL-Lite</Metadata><Id/><Source/></Track1>..</Tracks></PlayList>
package org.teleal.cling.support.c.a;

import com.galsaza.model.AlbumInfo;

import java.util.Collections;
import java.util.List;

import org.teleal.cling.support.c.a.a.d.a_2;
import org.teleal.cling.support.playlist.info.b;
import org.teleal.cling.support.source.check.SourceMatcher;

import static org.teleal.cling.support.XmlSupport.tag;

public class l {

    /** One track. */
    public static String a(a_2 info, Object item) {
        return a(info, Collections.singletonList((AlbumInfo) item));
    }

    public static String a(a_2 info, List<AlbumInfo> tracks) {
        return build(info.b, info.c, info.d, radio(info.c), tracks, false, false);
    }

    /** Tidal: each track also carries its id. */
    public static String b(a_2 info, List<AlbumInfo> tracks) {
        return build(info.b, info.c, info.d, false, tracks, true, false);
    }

    /** iHeartRadio: a radio list. */
    public static String c(a_2 info, List<AlbumInfo> tracks) {
        return build(info.b, info.c, info.d, true, tracks, false, false);
    }

    /** The USB disk list: no tracks, the speaker fills it. */
    public static String a(b list) {
        return build(list.a, list.b, "", false, Collections.<AlbumInfo>emptyList(), false, false);
    }

    public static String a(b list, List tracks) {
        return build(list.a, list.b, "", radio(list.b), tracks, false, false);
    }

    /** Favourite and custom lists: each track keeps its own source. */
    public static String b(b list, List tracks) {
        return build(list.a, list.b, "", radio(list.b), tracks, false, true);
    }

    /** Tidal. */
    public static String c(b list, List tracks) {
        return build(list.a, list.b, "", false, tracks, true, false);
    }

    private static boolean radio(String source) {
        return SourceMatcher.isTuneIn(source) || SourceMatcher.isIHeartRadio(source);
    }

    private static String build(String name, String source, String searchUrl, boolean radio, List<AlbumInfo> tracks,
                                boolean ids, boolean ownSource) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><PlayList>").append(tag("ListName", name))
                .append("<ListInfo><Radio>").append(radio ? 1 : 0).append("</Radio>").append(tag("SourceName", source))
                .append("<TrackNumber>").append(tracks.size()).append("</TrackNumber>").append(tag("SearchUrl", searchUrl))
                .append("</ListInfo><Tracks>");
        for (int i = 0; i < tracks.size(); i++) {
            AlbumInfo track = tracks.get(i);
            xml.append("<Track").append(i + 1).append('>').append(tag("URL", track.playUri))
                    .append(tag("Metadata", org.teleal.cling.support.c.a.e.d.a(track, radio)));
            if (ids) {
                xml.append(tag("Id", String.valueOf(track.songId)));
            }
            xml.append(tag("Source", ownSource && track.sourceType != null && track.sourceType.length() > 0 ? track.sourceType : source))
                    .append("</Track").append(i + 1).append('>');
        }
        return xml.append("</Tracks></PlayList>").toString();
    }
}

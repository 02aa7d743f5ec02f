// Stand-in: part of the stand-in speaker (a device host program, JDK only): one play queue as the PlayList XML carries it.
package standin.speaker;

import java.util.ArrayList;
import java.util.List;

final class Queue {
    static final class Track {
        String inner; // the TrackN element's children as received
        String url = "";
        String meta = ""; // DIDL-Lite, unescaped
        String title = "", artist = "", album = "", art = "";
        /**
         * When the metadata gives no usable duration the track is taken as three minutes long in
         * this stub, while a real player reads the length from the audio it decodes.
         */
        long durMs = 180000;

        static Track of(String url, String meta) {
            Track t = new Track();
            t.inner = "<URL>" + Xml.esc(url) + "</URL><Metadata>" + Xml.esc(meta) + "</Metadata>";
            t.read(url, meta);
            return t;
        }

        void read(String u, String m) {
            url = u == null ? "" : u;
            meta = m == null ? "" : m;
            title = Xml.text(meta, "title", "");
            artist = Xml.text(meta, "artist", Xml.text(meta, "creator", ""));
            album = Xml.text(meta, "album", "");
            art = Xml.text(meta, "albumArtURI", "");
            String d = Xml.attr(meta, "res", "duration");
            if (d != null && d.trim().length() > 0 && SpeakerState.parseTime(d) > 0) durMs = SpeakerState.parseTime(d) * 1000;
        }
    }

    String name;
    String listInfo = ""; // ListInfo children as received, TrackNumber dropped (written fresh)
    final List<Track> tracks = new ArrayList<Track>();

    Queue(String name) {
        this.name = name;
    }

    /** Reads a PlayList XML (QueueContext). */
    static Queue parse(String xml) {
        Queue q = new Queue(Xml.text(xml, "ListName", ""));
        String info = Xml.inner(xml, "ListInfo");
        if (info != null) q.listInfo = info.replaceAll("<TrackNumber>[^<]*</TrackNumber>|<TrackNumber/>", "");
        String body = Xml.inner(xml, "Tracks");
        for (String[] c : Xml.children(body == null ? "" : body)) {
            if (!c[0].matches("Track\\d*")) continue;
            Track t = new Track();
            t.inner = c[1];
            String url = Xml.text(c[1], "URL", Xml.text(c[1], "Url", ""));
            t.read(url, Xml.text(c[1], "Metadata", ""));
            q.tracks.add(t);
        }
        return q;
    }

    String source() {
        return Xml.text(listInfo, "SourceName", "");
    }

    Queue copy(String newName) {
        Queue q = new Queue(newName);
        q.listInfo = listInfo;
        q.tracks.addAll(tracks);
        return q;
    }

    String toXml() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?><PlayList><ListName>").append(Xml.esc(name))
                .append("</ListName><ListInfo>").append(listInfo).append("<TrackNumber>").append(tracks.size())
                .append("</TrackNumber></ListInfo><Tracks>");
        for (int i = 0; i < tracks.size(); i++)
            b.append("<Track").append(i + 1).append('>').append(tracks.get(i).inner).append("</Track").append(i + 1).append('>');
        return b.append("</Tracks></PlayList>").toString();
    }
}

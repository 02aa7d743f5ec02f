// Stand-in: part of the stand-in speaker (a device host program, JDK only): the speaker's own Douban FM and Pandora
// clients. Each signed-in account has a small set of channels (Douban) or stations (Pandora) with their songs; the
// speaker lists them in its TotalQueue, plays one as a queue, and keeps the Douban account's liked songs.
package standin.speaker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Radio {
    private Radio() {
    }

    static final class Song {
        final String id, title, artist, album;
        final int seconds;
        boolean liked;

        Song(String id, String title, String artist, String album, int seconds) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            this.album = album;
            this.seconds = seconds;
        }
    }

    static final class Channel {
        final String id, name, description, group;
        final List<Song> songs = new ArrayList<Song>();

        Channel(String id, String name, String description, String group) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.group = group;
        }
    }

    static final String[] PROVIDERS = {"Douban", "Pandora"};

    /** The data set each new account starts with: provider, channel id, name, description, group; then songs id|title|artist|album|seconds. */
    private static final String[][] DATA = {
        {"Douban", "1", "华语", "华语流行", "语言", "1001|春日来信|林小雨|晴空|214", "1002|城南旧事|陈默|老街|236", "1003|夜航|许青|远方|198"},
        {"Douban", "2", "欧美", "欧美流行", "语言", "2001|Northern Lights|The Harbour|Tides|221", "2002|Paper Planes|June Avenue|Skylines|187"},
        {"Douban", "9", "轻音乐", "安静的钢琴与吉他", "风格", "9001|晨雾|白川|静物|245", "9002|Rain on Glass|Quiet Rooms|Interiors|262"},
        {"Pandora", "11", "Today's Hits Radio", "", "", "p1101|Golden Hour|Mara Vale|Summer Singles|203", "p1102|Neon Streets|The Lanterns|Afterglow|219"},
        {"Pandora", "12", "Classic Rock Radio", "", "", "p1201|Highway Dust|Iron Valley|Long Road|264", "p1202|Thunder Bay|Red Mesa|Storm Front|241"},
        {"Pandora", "13", "Smooth Jazz Radio", "", "", "p1301|Blue Evening|Sam Whitlock Trio|Late Sets|286"}};

    /** "provider:user" -> that account's channels by name (created from DATA when the account first signs in on a speaker). */
    private static final Map<String, Map<String, Channel>> ACCOUNTS = new ConcurrentHashMap<String, Map<String, Channel>>();

    /** The channels of the account signed in to the provider on this speaker (none when no one is). Call holding s. */
    private static Map<String, Channel> channels(SpeakerState s, String provider) {
        String[] login = s.logins.get(provider);
        if (login == null) return new LinkedHashMap<String, Channel>();
        Map<String, Channel> mine = ACCOUNTS.get(provider + ":" + login[0]);
        if (mine == null) {
            mine = new LinkedHashMap<String, Channel>();
            // Every account of a provider starts from the same fixed channels and songs in DATA,
            // kept only in this JVM's memory (likes too), while the real Douban FM and Pandora
            // clients get an account's channels, songs and likes from the service.
            for (String[] d : DATA) {
                if (!d[0].equals(provider)) continue;
                Channel c = new Channel(d[1], d[2], d[3], d[4]);
                for (int i = 5; i < d.length; i++) {
                    String[] x = d[i].split("\\|");
                    c.songs.add(new Song(x[0], x[1], x[2], x[3], Integer.parseInt(x[4])));
                }
                mine.put(c.name, c);
            }
            ACCOUNTS.putIfAbsent(provider + ":" + login[0], mine);
            mine = ACCOUNTS.get(provider + ":" + login[0]);
        }
        return mine;
    }

    private static String listInfo(String provider, String user, Channel c) {
        return "<Radio>1</Radio><SourceName>" + provider + "</SourceName><UserName>" + Xml.esc(user) + "</UserName>"
                + (c.description.length() > 0 ? "<Description>" + Xml.esc(c.description) + "</Description>" : "")
                + (c.group.length() > 0 ? "<Group>" + Xml.esc(c.group) + "</Group>" : "")
                + "<StationID>" + c.id + "</StationID>";
    }

    /** BrowseQueue "TotalQueue": one PlayList per channel and station of the signed-in accounts. */
    static String total(SpeakerState s) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?><TotalQueue>");
        synchronized (s) {
            for (String p : PROVIDERS)
                for (Channel c : channels(s, p).values())
                    b.append("<PlayList><ListName>").append(Xml.esc(c.name)).append("</ListName><ListInfo>")
                            .append(listInfo(p, s.logins.get(p)[0], c)).append("<TrackNumber>").append(c.songs.size())
                            .append("</TrackNumber></ListInfo></PlayList>");
        }
        return b.append("</TotalQueue>").toString();
    }

    /** The queue of a signed-in account's channel or station by its name, or null. Call holding s. */
    static Queue queue(SpeakerState s, String name) {
        for (String p : PROVIDERS) {
            Channel c = channels(s, p).get(name);
            if (c == null) continue;
            Queue q = new Queue(name);
            q.listInfo = listInfo(p, s.logins.get(p)[0], c);
            for (Song song : c.songs) q.tracks.add(Queue.Track.of(url(p, song), didl(p, c, song)));
            return q;
        }
        return null;
    }

    private static String url(String provider, Song song) {
        // Track addresses are made up on the reserved example host radio.example, where nothing is
        // served, unlike real radio tracks, which stream from the provider's servers.
        return "http://radio.example/" + provider.toLowerCase() + "/" + song.id + ".mp3";
    }

    private static String didl(String provider, Channel c, Song song) {
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:song=\"urn:standin:song\"><item id=\"" + song.id
                + "\" parentID=\"-1\" restricted=\"1\">" + (provider.equals("Douban") ? "<song:id>" + song.id + "</song:id><song:stationid>"
                + c.id + "</song:stationid><song:like>" + (song.liked ? 1 : 0) + "</song:like>" : "") + "<dc:title>" + Xml.esc(song.title)
                + "</dc:title><upnp:artist>" + Xml.esc(song.artist) + "</upnp:artist><upnp:album>" + Xml.esc(song.album)
                + "</upnp:album><res duration=\"" + SpeakerState.time(song.seconds * 1000L) + "\">" + url(provider, song)
                + "</res><upnp:class>object.item.audioItem.musicTrack</upnp:class></item></DIDL-Lite>";
    }

    /** SetSongsRecord like_song/unlike_song of the signed-in Douban account: sets the song's flag and the metadata of the
     *  tracks playing it. False when no one is signed in, the song is not one of the account's or the record is unknown. */
    static boolean record(SpeakerState s, String record, String songId) {
        if (!record.equals("like_song") && !record.equals("unlike_song")) return false;
        synchronized (s) {
            for (Channel c : channels(s, "Douban").values())
                for (Song song : c.songs) {
                    if (!song.id.equals(songId.trim())) continue;
                    song.liked = record.equals("like_song");
                    for (Queue.Track t : s.current == null ? new ArrayList<Queue.Track>() : s.current.tracks)
                        if (songId.trim().equals(Xml.text(t.meta, "id", null))) {
                            Queue.Track n = Queue.Track.of(t.url, didl("Douban", c, song));
                            t.inner = n.inner;
                            t.meta = n.meta;
                        }
                    return true;
                }
        }
        return false;
    }
}

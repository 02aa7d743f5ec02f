// Stand-in: a small working replacement of the online song search and chart services that the TTPod pages call
// (so.ard.iyyin.com, api.dongting.com, v1.ard.tj.itlily.com, fm.api.ttpod.com, ting.hotchanson.com). One server on
// port 80 of a loopback address answers all five host names (stubs/hosts maps them to it), computing each answer from
// the small song set below: searches filter on the keyword, pages honour size and page.
// It answers the cover-art look-ups too: api.dongting.com's singer, and a sixth host name that stubs/hosts maps here,
// tingapi.ting.baidu.com (music search, song and artist info); each singer of the song set has a picture (PICTURES),
// a small one-colour PNG served at /pic/artist/.
package standin.charts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ChartsStandIn {

    /** One song: id, name, singer, album, play count and genre (the channel it belongs to). */
    static final class Song {
        final long id, singerId, albumId;
        final String name, singer, album, genre;
        final int count;

        Song(long id, String name, long singerId, String singer, long albumId, String album, int count, String genre) {
            this.id = id;
            this.name = name;
            this.singerId = singerId;
            this.singer = singer;
            this.albumId = albumId;
            this.album = album;
            this.count = count;
            this.genre = genre;
        }
    }

    static final List<Song> SONGS = new ArrayList<Song>();
    static final String[][] CHANNELS = {{"1", "Pop"}, {"2", "Rock"}};
    static final String[][] CHARTS = {{"101", "Hot songs"}, {"102", "New songs"}};
    /** Artist -> picture: the colour (RGB) of each singer's placeholder picture. */
    static final String[][] PICTURES = {{"Adele", "C62828"}, {"Muse", "1565C0"}, {"Norah Jones", "2E7D32"}};

    static {
        String[][] singers = {{"Adele", "Pop"}, {"Muse", "Rock"}, {"Norah Jones", "Pop"}};
        long id = 1;
        for (int s = 0; s < singers.length; s++) {
            for (int a = 0; a < 2; a++) {
                long albumId = (s + 1) * 10 + a;
                for (int t = 0; t < 3; t++) {
                    SONGS.add(new Song(id, singers[s][0].split(" ")[0] + " song " + id, s + 1, singers[s][0], albumId,
                            singers[s][0] + " album " + (a + 1), (int) ((id * 37) % 100), singers[s][1]));
                    id++;
                }
            }
        }
    }

    private final HttpServer server;

    private ChartsStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on port 80 of the given loopback address. */
    public static ChartsStandIn start(String ip) throws IOException {
        HttpServer server = standin.StandInServer.create(ip, 80, "charts-standin");
        server.createContext("/", ChartsStandIn::handle);
        server.createContext("/pic/artist/", ChartsStandIn::picture);
        server.start();
        return new ChartsStandIn(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "127.0.1.1");
    }

    static void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = answer(host, path, q);
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String answer(String host, String path, Map<String, String> q) {
        int size = num(q.get("size"), 50);
        int page = num(q.get("page"), 1);
        String keyword = q.containsKey("q") ? q.get("q").toLowerCase(Locale.ROOT) : "";
        Matcher m;
        if (host.startsWith("so.")) {
            List<Song> found = new ArrayList<Song>();
            for (Song s : SONGS) {
                if ((s.name + " " + s.singer + " " + s.album).toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.add(s);
                }
            }
            if (path.equals("/s/song_with_out")) {
                return songPage(found, size, page);
            } else if (path.equals("/s/album")) {
                return list(distinct(found, true), size, page, true);
            } else if (path.equals("/s/singer")) {
                return list(distinct(found, false), size, page, false);
            } else if (path.equals("/s/songlist")) {
                return sheets(keyword, size, page);
            }
        } else if (host.startsWith("api.")) {
            if ((m = Pattern.compile("/song/singer/(\\d+)/albums").matcher(path)).matches()) {
                return list(distinct(filter("singer", m.group(1)), true), size, page, true);
            } else if ((m = Pattern.compile("/song/singer/(\\d+)/songs").matcher(path)).matches()) {
                return songPage(filter("singer", m.group(1)), size, page);
            } else if ((m = Pattern.compile("/song/singer/(\\d+)").matcher(path)).matches()) {
                List<Song> singer = filter("singer", m.group(1));
                return singer.isEmpty() ? null : "{\"data\":{\"singerId\":" + singer.get(0).singerId + ",\"name\":"
                        + str(singer.get(0).singer) + ",\"picUrl\":" + str(pictureUrl(singer.get(0))) + "}}";
            } else if ((m = Pattern.compile("/song/album/(\\d+)").matcher(path)).matches()) {
                return songPage(filter("album", m.group(1)), size, page);
            } else if ((m = Pattern.compile("/channel/ranklist/(\\d+)/songs").matcher(path)).matches()) {
                List<Song> ranked = new ArrayList<Song>(SONGS);
                if (m.group(1).equals(CHARTS[0][0])) {
                    ranked.sort((a, b) -> b.count - a.count);
                } else {
                    ranked.sort((a, b) -> Long.compare(b.id, a.id));
                }
                return songPage(ranked, size, page);
            } else if ((m = Pattern.compile("/channel/channel/(\\d+)/songs").matcher(path)).matches()) {
                String genre = "";
                for (String[] c : CHANNELS) {
                    genre = c[0].equals(m.group(1)) ? c[1] : genre;
                }
                return songPage(filter("genre", genre), size, page);
            }
        } else if (host.startsWith("ting.") && path.equals("/songs/downwhite")) {
            List<Song> listed = new ArrayList<Song>();
            for (Song s : SONGS) {
                if (("," + q.get("song_id") + ",").contains("," + s.id + ",")) {
                    listed.add(s);
                }
            }
            return songPage(listed, size, page);
        } else if (host.startsWith("fm.") && path.equals("/channellist")) {
            StringBuilder sb = new StringBuilder();
            for (String[] c : CHANNELS) {
                sb.append(sb.length() == 0 ? "" : ",").append("{\"songlist_id\":").append(c[0]).append(",\"songlist_name\":")
                        .append(str(c[1])).append(",\"parentname\":\"Radio\",\"quantity\":").append(filter("genre", c[1]).size())
                        .append(",\"large_pic_url\":\"http://fm.api.ttpod.com/pic/").append(c[0]).append(".png\"}");
            }
            return "{\"data\":[" + sb + "]}";
        } else if (host.startsWith("v1.") && path.equals("/ttpod")) {
            if ("46".equals(q.get("id"))) {
                StringBuilder sb = new StringBuilder();
                for (String[] c : CHARTS) {
                    sb.append(sb.length() == 0 ? "" : ",").append("{\"id\":").append(c[0]).append(",\"title\":").append(str(c[1]))
                            .append(",\"count\":").append(SONGS.size()).append(",\"big_pic_url\":\"http://v1.ard.tj.itlily.com/pic/")
                            .append(c[0]).append(".png\"}");
                }
                return "{\"data\":[" + sb + "]}";
            }
            return sheets("", size, page);
        } else if (host.startsWith("tingapi.") && path.equals("/v1/restserver/ting")) {
            return ting(q);
        }
        return null;
    }

    /** tingapi.ting.baidu.com: the music search (songs by name, artists by name), a song's info, an artist's info. */
    static String ting(Map<String, String> q) {
        String method = String.valueOf(q.get("method"));
        if (method.equals("baidu.ting.search.catalogSug")) {
            String query = String.valueOf(q.get("query")).toLowerCase(Locale.ROOT);
            StringBuilder songs = new StringBuilder();
            StringBuilder artists = new StringBuilder();
            for (Song s : SONGS) {
                if (s.name.toLowerCase(Locale.ROOT).contains(query)) {
                    songs.append(songs.length() == 0 ? "" : ",").append("{\"songid\":\"").append(s.id).append("\",\"songname\":")
                            .append(str(s.name)).append(",\"artistname\":").append(str(s.singer)).append("}");
                }
            }
            for (Song s : distinct(SONGS, false)) {
                if (s.singer.toLowerCase(Locale.ROOT).contains(query)) {
                    artists.append(artists.length() == 0 ? "" : ",").append("{\"artistid\":\"").append(s.singerId)
                            .append("\",\"artistname\":").append(str(s.singer)).append("}");
                }
            }
            return "{\"song\":[" + songs + "],\"artist\":[" + artists + "]}";
        } else if (method.equals("baidu.ting.song.play")) {
            for (Song s : SONGS) {
                if (String.valueOf(s.id).equals(q.get("songid"))) {
                    return "{\"songinfo\":{\"song_id\":\"" + s.id + "\",\"title\":" + str(s.name) + ",\"author\":" + str(s.singer)
                            + ",\"album_title\":" + str(s.album) + "}}";
                }
            }
        } else if (method.equals("baidu.ting.artist.getInfo")) {
            List<Song> singer = filter("singer", q.get("tinguid"));
            if (!singer.isEmpty()) {
                return "{\"artist_id\":\"" + singer.get(0).singerId + "\",\"name\":" + str(singer.get(0).singer)
                        + ",\"avatar_big\":" + str(pictureUrl(singer.get(0))) + "}";
            }
        }
        return null;
    }

    static String pictureUrl(Song singer) {
        return "http://tingapi.ting.baidu.com/pic/artist/" + singer.singerId + ".png";
    }

    /** /pic/artist/<singer id>.png: the singer's picture, 64x64 pixels of its colour (PICTURES). */
    static void picture(HttpExchange ex) throws IOException {
        Matcher m = Pattern.compile("/pic/artist/(\\d+)\\.png").matcher(ex.getRequestURI().getPath());
        List<Song> singer = m.matches() ? filter("singer", m.group(1)) : new ArrayList<Song>();
        String colour = null;
        for (String[] p : PICTURES) {
            colour = !singer.isEmpty() && p[0].equals(singer.get(0).singer) ? p[1] : colour;
        }
        if (colour == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, Integer.parseInt(colour, 16));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** Song sheets: one per album whose name holds the keyword, with its songs. */
    static String sheets(String keyword, int size, int page) {
        List<Song> albums = distinct(SONGS, true);
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (Song a : albums) {
            if (!a.album.toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            if (n++ < (page - 1) * size || n > page * size) {
                continue;
            }
            StringBuilder songs = new StringBuilder();
            for (Song s : filter("album", String.valueOf(a.albumId))) {
                songs.append(songs.length() == 0 ? "" : ",").append("{\"songId\":").append(s.id).append(",\"singerName\":").append(str(s.singer))
                        .append(",\"songName\":").append(str(s.name)).append("}");
            }
            sb.append(sb.length() == 0 ? "" : ",").append("{\"id\":").append(a.albumId).append(",\"title\":").append(str(a.album))
                    .append(",\"creator\":").append(str(a.singer)).append(",\"count\":").append(a.count)
                    .append(",\"songlist\":[").append(songs).append("]}");
        }
        return "{\"pageCount\":" + pages(n, size) + ",\"data\":[" + sb + "]}";
    }

    static List<Song> filter(String by, String value) {
        List<Song> out = new ArrayList<Song>();
        for (Song s : SONGS) {
            String v = by.equals("singer") ? String.valueOf(s.singerId) : by.equals("genre") ? s.genre
                    : String.valueOf(s.albumId);
            if (v.equals(value)) {
                out.add(s);
            }
        }
        return out;
    }

    /** The first song of each album (byAlbum) or of each singer, standing for it. */
    static List<Song> distinct(List<Song> songs, boolean byAlbum) {
        Map<Long, Song> seen = new HashMap<Long, Song>();
        List<Song> out = new ArrayList<Song>();
        for (Song s : songs) {
            if (seen.put(byAlbum ? s.albumId : s.singerId, s) == null) {
                out.add(s);
            }
        }
        return out;
    }

    static String songPage(List<Song> songs, int size, int page) {
        StringBuilder sb = new StringBuilder();
        for (int i = (page - 1) * size; i < Math.min(songs.size(), page * size); i++) {
            Song s = songs.get(i);
            sb.append(sb.length() == 0 ? "" : ",").append("{\"songId\":").append(s.id).append(",\"name\":").append(str(s.name))
                    .append(",\"singerId\":").append(s.singerId).append(",\"singerName\":").append(str(s.singer))
                    .append(",\"albumId\":").append(s.albumId).append(",\"albumName\":").append(str(s.album))
                    .append(",\"pick_count\":").append(s.count).append(",\"urlList\":[{\"duration\":\"3:2").append(s.id % 10)
                    .append("\",\"suffix\":\"mp3\",\"bitRate\":128,\"typeDescription\":\"standard\",\"type\":1,\"size\":3000000")
                    .append(",\"url\":\"http://api.dongting.com/file/").append(s.id).append(".mp3\"}]}");
        }
        return "{\"totalCount\":" + songs.size() + ",\"pageCount\":" + pages(songs.size(), size) + ",\"data\":[" + sb + "]}";
    }

    static String list(List<Song> items, int size, int page, boolean albums) {
        StringBuilder sb = new StringBuilder();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            Song s = items.get(i);
            sb.append(sb.length() == 0 ? "" : ",").append("{\"name\":").append(str(albums ? s.album : s.singer))
                    .append(",\"singerName\":").append(str(s.singer)).append(",\"singerId\":").append(s.singerId)
                    .append(",\"singer_id\":").append(s.singerId).append(",\"singer_name\":").append(str(s.singer))
                    .append(",\"albumId\":").append(albums ? s.albumId : 0).append(",\"publishDate\":\"2014-0").append(s.albumId % 9 + 1)
                    .append("-01\"}");
        }
        return "{\"pageCount\":" + pages(items.size(), size) + ",\"data\":[" + sb + "]}";
    }

    static int pages(int n, int size) {
        return size <= 0 ? 0 : (n + size - 1) / size;
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return dflt;
        }
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    q.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }
}

// Stand-in: a small working replacement of the Ximalaya open API that the Ximalaya pages call (3rd.ximalaya.com:
// /categories, /categories/<id>/subcategories, /categories/<id>/albums, /albums/<id>/tracks, /search/albums). Answers are
// computed from the small catalogue below: a category's albums are those of its sub-categories, pages honour per_page and
// page, and the search filters album titles and announcers on q. stubs/hosts maps the host to it.
package standin.ximalaya;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;

import static standin.StandInServer.query;
import static standin.StandInServer.send;
import static standin.StandInServer.str;

/**
 * Serves a small fixed catalogue as JSON over HTTP: handle splits the path into segments and
 * answers only when the query carries an i_am parameter, and otherwise, or for an unknown path or
 * album id, it sends 404 with a ret 404 body. answer picks the route by segment count and names,
 * and a category's albums include those of its sub-categories through parentOf. Tracks are
 * generated per album, with ids of album id times 100 plus the track number, and is_asc=false
 * reverses their order. page then slices the list, so 60 tracks with per_page 20 and page 2 give
 * entries 21 to 40, and list wraps that slice with the full total_count.
 */
public final class XimalayaStandIn {
    /** Categories: id, name, parent id (0 = top level). */
    static final String[][] CATEGORIES = {{"1", "Audiobooks", "0"}, {"2", "Music", "0"}, {"11", "Novels", "1"},
            {"12", "History", "1"}, {"21", "Jazz", "2"}, {"22", "Pop", "2"}};
    /** Albums: id, title, announcer, sub-category, number of tracks. */
    static final String[][] ALBUMS = {{"1101", "Three Kingdoms", "Lao Wang", "11", "12"},
            {"1102", "Journey to the West", "Xiao Li", "11", "6"}, {"1201", "Stories of the Ming", "Lao Wang", "12", "4"},
            {"2101", "Jazz Standards", "Night Owl", "21", "60"}, {"2201", "Pop Hits", "DJ Chen", "22", "5"}};

    private final HttpServer server;

    private XimalayaStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on port 80 of the given loopback address. */
    public static XimalayaStandIn start(String ip) throws IOException {
        HttpServer server = StandInServer.create(ip, 80, "ximalaya-standin");
        server.createContext("/", XimalayaStandIn::handle);
        server.start();
        return new XimalayaStandIn(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "127.0.1.27");
    }

    static void handle(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().replaceAll("^/+", "").split("/");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = q.containsKey("i_am") ? answer(seg, q) : null;
        send(ex, body == null ? 404 : 200, "application/json; charset=utf-8", body == null ? "{\"ret\":404,\"msg\":\"not found\"}" : body);
    }

    static String answer(String[] seg, Map<String, String> q) {
        if (seg.length == 1 && seg[0].equals("categories")) {
            return list("categories", categories("0"), -1);
        }
        if (seg.length == 3 && seg[0].equals("categories") && seg[2].equals("subcategories")) {
            return list("subcategories", categories(seg[1]), -1);
        }
        if (seg.length == 3 && seg[0].equals("categories") && seg[2].equals("albums")) {
            List<String> albums = new ArrayList<String>();
            for (String[] a : ALBUMS) {
                if (a[3].equals(seg[1]) || parentOf(a[3]).equals(seg[1])) {
                    albums.add(album(a));
                }
            }
            return page("albums", albums, q);
        }
        if (seg.length == 3 && seg[0].equals("albums") && seg[2].equals("tracks")) {
            String[] a = null;
            for (String[] row : ALBUMS) {
                a = row[0].equals(seg[1]) ? row : a;
            }
            if (a == null) {
                return null;
            }
            List<String> tracks = new ArrayList<String>();
            for (int n = 1; n <= Integer.parseInt(a[4]); n++) {
                long id = Long.parseLong(a[0]) * 100 + n;
                tracks.add("{\"id\":" + id + ",\"title\":" + str(a[1] + " part " + n) + ",\"cover_url\":" + str(cover(a[0]))
                        + ",\"play_url\":" + str("http://audio.xmcdn.example/" + id + ".m4a") + ",\"duration\":" + (900 + n)
                        + ",\"announcer\":{\"nickname\":" + str(a[2]) + "},\"created_at\":" + (1700000000000L + n * 1000)
                        + ",\"updated_at\":" + (1700000000000L + n * 1000) + "}");
            }
            if ("false".equals(q.get("is_asc"))) {
                java.util.Collections.reverse(tracks);
            }
            return page("tracks", tracks, q);
        }
        if (seg.length == 2 && seg[0].equals("search") && seg[1].equals("albums")) {
            String word = q.containsKey("q") ? q.get("q").toLowerCase(Locale.ROOT) : "";
            List<String> albums = new ArrayList<String>();
            for (String[] a : ALBUMS) {
                if (a[1].toLowerCase(Locale.ROOT).contains(word) || a[2].toLowerCase(Locale.ROOT).contains(word)) {
                    albums.add(album(a));
                }
            }
            return page("albums", albums, q);
        }
        return null;
    }

    static List<String> categories(String parent) {
        List<String> list = new ArrayList<String>();
        for (String[] c : CATEGORIES) {
            if (c[2].equals(parent)) {
                list.add("{\"id\":" + c[0] + ",\"name\":" + str(c[1]) + "}");
            }
        }
        return list;
    }

    static String parentOf(String id) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(id)) {
                return c[2];
            }
        }
        return "";
    }

    static String album(String[] a) {
        return "{\"id\":" + a[0] + ",\"title\":" + str(a[1]) + ",\"cover_url\":" + str(cover(a[0])) + ",\"announcer\":{\"nickname\":"
                + str(a[2]) + "},\"tracks_count\":" + a[4] + ",\"created_at\":1700000000000,\"updated_at\":1700000000000}";
    }

    static String cover(String id) {
        return "http://fdfs.xmcdn.example/" + id + ".jpg";
    }

    /** One page: page counts from 1, per_page entries each (all when absent). */
    static String page(String key, List<String> items, Map<String, String> q) {
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
        int size = q.containsKey("per_page") ? Integer.parseInt(q.get("per_page")) : items.size();
        int from = Math.min(items.size(), Math.max(0, (page - 1) * size));
        return list(key, items.subList(from, Math.min(items.size(), from + size)), items.size());
    }

    static String list(String key, List<String> items, int total) {
        StringBuilder b = new StringBuilder("{\"ret\":0,");
        if (total >= 0) {
            b.append("\"total_count\":").append(total).append(',');
        }
        b.append('"').append(key).append("\":[");
        for (int i = 0; i < items.size(); i++) {
            b.append(i > 0 ? "," : "").append(items.get(i));
        }
        return b.append("]}").toString();
    }
}

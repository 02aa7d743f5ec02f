// Stand-in: a small working replacement of the TuneIn OPML directory that the TuneIn pages call (opml.radiotime.com:
// Browse.ashx, Search.ashx, Tune.ashx). Answers are computed from the small station set below: the home page lists the
// genres, a genre page holds a "Stations" section (and a "Talk" link for talk stations), search filters names, genres and
// places on the query, and Tune.ashx answers an M3U play list with the station's stream. stubs/hosts maps the host to it.
package standin.tunein;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.StandInServer;

import static standin.StandInServer.query;
import static standin.StandInServer.send;

/**
 * handle sends Browse.ashx to home when there is no c parameter and to genre when there is one,
 * Search.ashx to search, and a known Tune.ashx id to a one-line stream answer. Every page is OPML
 * built by outline and opml from the fixed STATIONS table. An unknown path, genre or station id
 * gets 404 with an OPML body titled Not found.
 */
public final class TuneInStandIn {
    static final String BASE = "http://opml.radiotime.com/";

    /** id, name, genre, place, slogan. */
    static final String[][] STATIONS = {
            {"s1001", "Harbour Jazz FM", "Jazz", "Hamburg", "Late night jazz"},
            {"s1002", "Blue Note Radio", "Jazz", "New York", "Classic jazz all day"},
            {"s1003", "Radio Allegro", "Classical", "Vienna", "Symphonies and opera"},
            {"s1004", "Baroque 24", "Classical", "Leipzig", "Bach, Handel and friends"},
            {"s1005", "City Pop 101", "Pop", "Tokyo", "Hits of today"},
            {"s1006", "Sunset Hits", "Pop", "Los Angeles", "The best of the charts"},
            {"s1007", "World News Now", "News", "London", "News around the clock"},
            {"s1008", "Talk of the Town", "Talk", "Chicago", "Conversation and call-ins"},
    };

    private final HttpServer server;

    private TuneInStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on port 80 of the given loopback address. */
    public static TuneInStandIn start(String ip) throws IOException {
        HttpServer server = StandInServer.create(ip, 80, "tunein-standin");
        server.createContext("/", TuneInStandIn::handle);
        server.start();
        return new TuneInStandIn(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "127.0.1.24");
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = null;
        String type = "text/xml; charset=utf-8";
        if (path.equals("/Browse.ashx")) {
            body = q.containsKey("c") ? genre(q.get("c")) : home();
        } else if (path.equals("/Search.ashx")) {
            body = search(q.containsKey("query") ? q.get("query") : "");
        } else if (path.equals("/Tune.ashx") && station(q.get("id")) != null) {
            // The stream address is built from the station id on a fixed pattern and is the only
            // line of the answer, unlike TuneIn, which lists the station's real stream addresses.
            body = "http://stream.radiotime.example/" + q.get("id") + ".mp3\n";
            type = "audio/x-mpegurl";
        }
        send(ex, body == null ? 404 : 200, type, body == null ? opml("Not found", "") : body);
    }

    static String home() {
        Set<String> genres = new LinkedHashSet<String>();
        for (String[] s : STATIONS) {
            genres.add(s[2]);
        }
        StringBuilder body = new StringBuilder();
        for (String g : genres) {
            body.append(outline("link", g, null, BASE + "Browse.ashx?c=" + g.toLowerCase(Locale.ROOT), null));
        }
        return opml("Browse", body.toString());
    }

    static String genre(String key) {
        StringBuilder stations = new StringBuilder();
        String title = null;
        for (String[] s : STATIONS) {
            if (s[2].toLowerCase(Locale.ROOT).equals(key.toLowerCase(Locale.ROOT))) {
                title = s[2];
                stations.append(audio(s));
            }
        }
        if (title == null) {
            return null;
        }
        StringBuilder body = new StringBuilder("<outline text=\"Stations\" key=\"stations\">").append(stations).append("</outline>");
        if (!key.equalsIgnoreCase("talk")) {
            body.append(outline("link", "Talk", null, BASE + "Browse.ashx?c=talk", null));
        }
        return opml(title, body.toString());
    }

    static String search(String query) {
        String k = query.toLowerCase(Locale.ROOT);
        StringBuilder body = new StringBuilder();
        for (String[] s : STATIONS) {
            if ((s[1] + " " + s[2] + " " + s[3]).toLowerCase(Locale.ROOT).contains(k)) {
                body.append(audio(s));
            }
        }
        return opml("Search Results: " + query, body.toString());
    }

    static String audio(String[] s) {
        return outline("audio", s[1], s[4] + " (" + s[3] + ")", BASE + "Tune.ashx?id=" + s[0], s[0]);
    }

    static String[] station(String id) {
        for (String[] s : STATIONS) {
            if (s[0].equals(id)) {
                return s;
            }
        }
        return null;
    }

    static String outline(String type, String text, String subtext, String url, String guideId) {
        return "<outline type=\"" + type + "\" text=\"" + esc(text) + "\"" + (subtext == null ? "" : " subtext=\"" + esc(subtext) + "\"")
                + " URL=\"" + esc(url) + "\"" + (guideId == null ? "" : " guide_id=\"" + guideId + "\"") + "/>";
    }

    static String opml(String title, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><opml version=\"1\"><head><title>" + esc(title)
                + "</title><status>200</status></head><body>" + body + "</body></opml>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

// Stand-in: a small working replacement of the iHeartRadio web API (api2.iheart.com) that the iHeartRadio pages call
// (iheart.IHeartApi: genres, countries, cities, live stations by genre or city; iheart.IHeartApi2: search, recommendations,
// favourites, history, talk shows, station details, client registration). Answers are computed from the small station
// set below: queries filter it, search pages honour startIndex and maxRows, and favourites are stored and change.
// stubs/hosts maps the host name to it (port 80).
package standin.iheart;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;

public final class IHeartStandIn {

    /** genre id, name. */
    static final String[][] GENRES = {{"1", "Rock"}, {"2", "Pop"}, {"3", "Talk"}};
    /** country id, name, code. */
    static final String[][] COUNTRIES = {{"1", "United States", "US"}, {"2", "Canada", "CA"}};
    /** city id, name, country code, state id, state name, state code. */
    static final String[][] CITIES = {
            {"10", "New York", "US", "100", "New York", "NY"}, {"11", "Los Angeles", "US", "101", "California", "CA"},
            {"12", "San Francisco", "US", "101", "California", "CA"}, {"13", "Toronto", "CA", "102", "Ontario", "ON"}};
    /** station id, name, description, genre, city. */
    static final String[][] STATIONS = {
            {"5001", "Rock 101", "Classic rock all day", "Rock", "New York"},
            {"5002", "Hudson Pop", "Today's hits", "Pop", "New York"},
            {"5003", "Sunset Rock", "Rock from the coast", "Rock", "Los Angeles"},
            {"5004", "Bay News Radio", "News and talk", "Talk", "San Francisco"},
            {"5005", "Lake Pop 98", "The hits of Ontario", "Pop", "Toronto"},
            {"5006", "Talk Toronto", "Conversation and call-ins", "Talk", "Toronto"}};
    /** artist id, name. */
    static final String[][] ARTISTS = {{"701", "The Rolling Stones"}, {"702", "Adele"}, {"703", "Drake"}};
    /** track id, title, artist id, album. */
    static final String[][] TRACKS = {
            {"801", "Paint It Black", "701", "Aftermath"}, {"802", "Angie", "701", "Goats Head Soup"},
            {"803", "Hello", "702", "25"}, {"804", "Hotline Bling", "703", "Views"}};
    /** talk show id, title, description; episodes are computed from it. */
    static final String[][] SHOWS = {{"901", "Morning Talk", "News to start the day"}, {"902", "Rock Stories", "Tales of rock bands"}};
    /** featured station id, name, description, station it plays. */
    static final String[][] FEATURED = {{"601", "Workout Rock", "Loud and fast", "5003"}, {"602", "Pop Party", "Dance hits", "5002"}};

    /** Favourite stations: station id -> station type (LR, CR, DL). */
    final Map<String, String> favorites = new LinkedHashMap<String, String>();
    int clients;

    private final HttpServer server;

    private IHeartStandIn(HttpServer server) {
        this.server = server;
        favorites.put("5001", "LR");
    }

    /** Starts the server on port 80 of the given loopback address. */
    public static IHeartStandIn start(String ip) throws IOException {
        HttpServer server = StandInServer.create(ip, 80, "iheart-standin");
        IHeartStandIn standIn = new IHeartStandIn(server);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "127.0.1.25");
    }

    void handle(HttpExchange ex) throws IOException {
        String body;
        synchronized (this) {
            body = answer(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
        }
        StandInServer.send(ex, body == null ? 404 : 200, "application/json; charset=utf-8", body == null ? "{\"error\":\"not found\"}" : body);
    }

    String answer(String path, Map<String, String> q) {
        List<String> items = new ArrayList<String>();
        if (path.equals("/api/v2/content/liveStationGenres")) {
            for (int i = 0; i < GENRES.length; i++) {
                items.add(obj("id", GENRES[i][0], "name", GENRES[i][1], "count", "" + stations("q", GENRES[i][1]).size(), "rank", "" + (i + 1)));
            }
            return "{\"hits\":" + arr(items) + "}";
        } else if (path.equals("/api/v2/content/countries")) {
            for (String[] c : COUNTRIES) {
                items.add(place(c[0], c[1], c[2], count(c[2])));
            }
            return "{\"hits\":" + arr(items) + "}";
        } else if (path.equals("/api/v2/content/cities")) {
            for (String[] c : CITIES) {
                if (c[2].equalsIgnoreCase(str(q.get("countryCode")))) {
                    String state = place(c[3], c[4], c[5], "0");
                    items.add(with(place(c[0], c[1], c[2], "" + stations("city", c[1]).size()), "\"state\":" + state));
                }
            }
            return "{\"hits\":" + arr(items) + "}";
        } else if (path.equals("/api/v2/content/liveStations")) {
            List<String[]> found = q.containsKey("city") ? stations("city", q.get("city")) : stations("q", str(q.get("q")));
            for (String[] s : found) {
                items.add(station(s));
            }
            return "{\"hits\":" + arr(items) + "}";
        } else if (path.equals("/api/v1/catalog/searchAll")) {
            return search(str(q.get("keywords")).toLowerCase(Locale.ROOT), num(q.get("startIndex"), 0), num(q.get("maxRows"), 50), q);
        } else if (path.equals("/api/v1/recs/getRecs")) {
            for (String[] s : STATIONS) {
                items.add(with(station(s), "\"type\":\"LIVE\""));
            }
            for (String[] a : ARTISTS) {
                items.add(obj("id", a[0], "name", a[1], "artistName", a[1], "type", "ARTIST"));
            }
            return "{\"values\":" + arr(items) + "}";
        } else if (path.equals("/api/v2/profile/favorites") || path.equals("/api/v2/profile/history")) {
            boolean history = path.endsWith("history");
            for (Map.Entry<String, String> f : favorites.entrySet()) {
                String s = with(station(byId(f.getKey())), "\"type\":\"LIVE\",\"stationType\":\"" + f.getValue() + "\"");
                items.add(history ? "{\"station\":" + s + "}" : s);
            }
            return "{\"" + (history ? "events" : "values") + "\":" + arr(items) + "}";
        } else if (path.equals("/api/v1/talk/getShowRest")) {
            for (String[] show : SHOWS) {
                if (show[0].equals(q.get("showId"))) {
                    for (int e = 1; e <= 3; e++) {
                        items.add(obj("id", show[0] + "0" + e, "showId", show[0], "showName", show[1], "title", show[1] + " episode " + e,
                                "description", show[2], "duration", "" + (600 * e), "url", "http://api2.iheart.com/episodes/" + show[0] + "0" + e + ".mp3"));
                    }
                    return "{\"showRestValue\":{\"allepisodes\":" + arr(items) + "}}";
                }
            }
            return "{\"showRestValue\":{}}";
        } else if (path.equals("/api/v2/content/stations")) {
            for (String id : str(q.get("ids")).split(",")) {
                if (byId(id) != null) {
                    items.add(station(byId(id)));
                }
            }
            return "{\"stations\":" + arr(items) + "}";
        } else if (path.equals("/api/v1/account/registerClient")) {
            return "{\"clientInstanceId\":\"" + (++clients) + "\"}";
        } else if (path.equals("/api/v1/profile/addFavoriteStation") || path.equals("/api/v1/profile/removeFavoriteStation")) {
            String id = str(q.get("stationId"));
            if (byId(id) == null) {
                return null;
            }
            if (path.contains("add")) {
                favorites.put(id, str(q.get("stationType")));
            } else {
                favorites.remove(id);
            }
            return "{}";
        }
        return null;
    }

    String search(String keyword, int start, int rows, Map<String, String> q) {
        List<String> items = new ArrayList<String>();
        String key;
        if (q.containsKey("queryArtist")) {
            key = "artists";
            for (String[] a : ARTISTS) {
                if (a[1].toLowerCase(Locale.ROOT).contains(keyword)) items.add(obj("id", a[0], "name", a[1], "artistName", a[1]));
            }
        } else if (q.containsKey("queryTrack")) {
            key = "tracks";
            for (String[] t : TRACKS) {
                String artist = ARTISTS[Integer.parseInt(t[2]) - 701][1];
                if ((t[1] + " " + artist).toLowerCase(Locale.ROOT).contains(keyword)) {
                    items.add(obj("id", t[0], "title", t[1], "artistId", t[2], "artistName", artist, "albumName", t[3], "duration", "215"));
                }
            }
        } else if (q.containsKey("queryTalkShow")) {
            key = "talkShows";
            for (String[] s : SHOWS) {
                if ((s[1] + " " + s[2]).toLowerCase(Locale.ROOT).contains(keyword)) items.add(obj("id", s[0], "title", s[1], "description", s[2]));
            }
        } else if (q.containsKey("queryFeaturedStation")) {
            key = "featuredStations";
            for (String[] f : FEATURED) {
                if ((f[1] + " " + f[2]).toLowerCase(Locale.ROOT).contains(keyword)) {
                    items.add(obj("id", f[0], "name", f[1], "description", f[2], "contentId", f[3]));
                }
            }
        } else {
            key = "stations";
            for (String[] s : stations("q", keyword)) {
                items.add(station(s));
            }
        }
        List<String> page = items.subList(Math.min(start, items.size()), Math.min(start + rows, items.size()));
        return "{\"" + key + "\":" + arr(page) + "}";
    }

    /** Stations whose city is value (name or id), or whose name, description or genre holds value (kind "q"). */
    static List<String[]> stations(String kind, String value) {
        String v = str(value).toLowerCase(Locale.ROOT);
        List<String[]> found = new ArrayList<String[]>();
        for (String[] s : STATIONS) {
            boolean match;
            if (kind.equals("city")) {
                match = s[4].toLowerCase(Locale.ROOT).equals(v);
                for (String[] c : CITIES) {
                    match |= c[0].equals(v) && c[1].equals(s[4]);
                }
            } else {
                match = (s[1] + " " + s[2] + " " + s[3]).toLowerCase(Locale.ROOT).contains(v);
            }
            if (match) found.add(s);
        }
        return found;
    }

    /** Number of stations in the country with the given code (column 2 of CITIES). */
    static String count(String code) {
        int n = 0;
        for (String[] c : CITIES) {
            if (c[2].equals(code)) n += stations("city", c[1]).size();
        }
        return "" + n;
    }

    static String[] byId(String id) {
        for (String[] s : STATIONS) {
            if (s[0].equals(id)) return s;
        }
        return null;
    }

    static String place(String id, String name, String code, String stationCount) {
        return obj("id", id, "name", name, "abbreviation", code, "stationCount", stationCount);
    }

    static String station(String[] s) {
        String streams = "{\"shoutcast_stream\":\"http://api2.iheart.com/streams/" + s[0] + ".mp3\",\"pls_stream\":\"http://api2.iheart.com/streams/"
                + s[0] + ".pls\"}";
        return with(obj("id", s[0], "name", s[1], "description", s[2], "logo", "http://api2.iheart.com/logos/" + s[0] + ".png"),
                "\"streams\":" + streams);
    }

    /** The JSON object o with the members in extra added. */
    static String with(String o, String extra) {
        return o.substring(0, o.length() - 1) + "," + extra + "}";
    }

    static String obj(String... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i == 0 ? "" : ",").append('"').append(kv[i]).append("\":\"").append(kv[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return b.append('}').toString();
    }

    static String arr(List<String> items) {
        return "[" + String.join(",", items) + "]";
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }
}

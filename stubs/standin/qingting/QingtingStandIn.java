// Stand-in: a small working replacement of the Qingting FM open API that the Qingting pages call (api.open.qingting.fm:
// /access, /v6/media/categories..., /v6/media/recommends/billboards/channellives, /v6/media/channelondemands/<id>/programs,
// /v6/media/programs/<id>, /search/<name>/type/<type>). Answers are computed from the small catalogue below: the token
// from /access must come with every other call, pages honour curpage and pagesize, and searches filter titles on the name.
// stubs/hosts maps the host to it.
package standin.qingting;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;

import static standin.StandInServer.query;
import static standin.StandInServer.send;
import static standin.StandInServer.str;

/**
 * Every answer comes from the small fixed tables in this class, with generated ids, durations and
 * cover addresses, so unlike the live Qingting open API the catalogue never changes while the
 * server runs.
 */
public final class QingtingStandIn {
    static final String TOKEN = "qt-standin-token";
    /** The live-radio category; its attributes are the regions and kinds below. */
    static final long LIVE = 5;
    /** id, name, type of each category. */
    static final String[][] CATEGORIES = {{"5", "Radio", "channel_live"}, {"521", "Music", "channel_ondemand"},
            {"522", "Stories", "channel_ondemand"}};
    /** Attribute groups of the live category: id, name, then value id / name pairs. */
    static final String[][] ATTRIBUTES = {{"50", "Region", "501", "Beijing", "502", "Shanghai"},
            {"51", "Kind", "511", "News", "512", "Music"}};
    /** Live channels: id, title, description, region, kind, audience. */
    static final String[][] LIVE_CHANNELS = {{"386", "Beijing News Radio", "News around the clock", "501", "511", "900"},
            {"387", "Beijing Music Radio", "Chinese and western hits", "501", "512", "700"},
            {"388", "Shanghai News Radio", "City news and traffic", "502", "511", "800"},
            {"389", "Shanghai Pop FM", "Pop music day and night", "502", "512", "600"}};
    /** On-demand channels: id, title, description, category, number of programs. */
    static final String[][] CHANNELS = {{"1001", "Jazz Hour", "An hour of jazz", "521", "60"},
            {"1002", "Classic Concerts", "Great concert recordings", "521", "5"},
            {"1003", "Bedtime Stories", "Stories for children", "522", "8"},
            {"1004", "Mystery Tales", "Detective stories", "522", "3"}};

    private final HttpServer server;

    private QingtingStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on port 80 of the given loopback address. */
    public static QingtingStandIn start(String ip) throws IOException {
        HttpServer server = StandInServer.create(ip, 80, "qingting-standin");
        server.createContext("/", QingtingStandIn::handle);
        server.start();
        return new QingtingStandIn(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "127.0.1.26");
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        List<String> seg = new ArrayList<String>();
        for (String s : path.split("/")) {
            if (s.length() > 0) {
                seg.add(URLDecoder.decode(s, "UTF-8"));
            }
        }
        String body;
        int status = 200;
        if (path.startsWith("/access")) {
            body = "{\"access_token\":\"" + TOKEN + "\",\"token_type\":\"bearer\",\"expires_in\":7200}";
        } else if (!TOKEN.equals(q.get("access_token"))) {
            status = 401;
            body = "{\"errorno\":40001,\"errormsg\":\"invalid access_token\"}";
        } else {
            body = answer(seg);
            if (body == null) {
                status = 404;
                body = "{\"errorno\":404,\"errormsg\":\"not found\"}";
            }
        }
        send(ex, status, "application/json; charset=utf-8", body);
    }

    static String answer(List<String> seg) {
        if (seg.size() >= 4 && seg.get(0).equals("search") && seg.get(2).equals("type")) {
            return data(search(seg.get(1).toLowerCase(Locale.ROOT), seg.get(3)), -1);
        }
        if (seg.size() < 3 || !seg.get(0).equals("v6") || !seg.get(1).equals("media")) {
            return null;
        }
        String kind = seg.get(2);
        if (kind.equals("categories") && seg.size() == 3) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < CATEGORIES.length; i++) {
                list.add("{\"id\":" + CATEGORIES[i][0] + ",\"name\":" + str(CATEGORIES[i][1]) + ",\"sequence\":" + (i + 1)
                        + ",\"section_id\":" + (i + 1) + ",\"type\":" + str(CATEGORIES[i][2]) + "}");
            }
            return data(list, -1);
        }
        if (kind.equals("categories") && seg.size() == 4 && seg.get(3).equals(String.valueOf(LIVE))) {
            List<String> list = new ArrayList<String>();
            for (String[] a : ATTRIBUTES) {
                List<String> values = new ArrayList<String>();
                for (int v = 2; v < a.length; v += 2) {
                    values.add("{\"id\":" + a[v] + ",\"name\":" + str(a[v + 1]) + ",\"sequence\":" + (v / 2) + "}");
                }
                list.add("{\"id\":" + a[0] + ",\"name\":" + str(a[1]) + ",\"values\":" + join(values) + "}");
            }
            return data(list, -1);
        }
        if (kind.equals("categories") && seg.contains("channels")) {
            String id = seg.get(3);
            List<String> list = new ArrayList<String>();
            int attr = seg.indexOf("attr");
            if (id.equals(String.valueOf(LIVE))) {
                String value = attr > 0 ? seg.get(attr + 1) : "";
                for (String[] c : LIVE_CHANNELS) {
                    if (value.equals(c[3]) || value.equals(c[4])) {
                        list.add(liveChannel(c));
                    }
                }
            } else {
                for (String[] c : CHANNELS) {
                    if (c[3].equals(id)) {
                        list.add(channel(c));
                    }
                }
            }
            return page(list, seg);
        }
        if (kind.equals("recommends") && seg.contains("channellives")) {
            List<String> list = new ArrayList<String>();
            for (String[] c : LIVE_CHANNELS) {
                list.add("{\"detail\":" + liveChannel(c) + "}");
            }
            return data(list, list.size());
        }
        if (kind.equals("channelondemands") && seg.size() >= 5) {
            String[] c = find(CHANNELS, seg.get(3));
            if (c == null) {
                return null;
            }
            List<String> list = new ArrayList<String>();
            for (int n = 1; n <= Integer.parseInt(c[4]); n++) {
                list.add(program(c, n));
            }
            return page(list, seg);
        }
        if (kind.equals("programs") && seg.size() == 4) {
            long id = Long.parseLong(seg.get(3));
            String[] c = find(CHANNELS, String.valueOf(id / 1000));
            int n = (int) (id % 1000);
            if (c == null || n < 1 || n > Integer.parseInt(c[4])) {
                return null;
            }
            return "{\"errorno\":0,\"errormsg\":\"\",\"data\":" + program(c, n) + "}";
        }
        return null;
    }

    static List<String> search(String name, String type) {
        List<String> groups = new ArrayList<String>();
        boolean all = type.equals("all");
        if (all || type.equals("channel_live")) {
            List<String> docs = new ArrayList<String>();
            for (String[] c : LIVE_CHANNELS) {
                if (c[1].toLowerCase(Locale.ROOT).contains(name)) {
                    docs.add("{\"id\":" + c[0] + ",\"title\":" + str(c[1]) + ",\"type\":\"channel_live\",\"rank\":1,\"freqs\":\"FM "
                            + (90 + c[0].length()) + "\",\"audience_count\":" + c[5] + ",\"category_name\":\"Radio\",\"category_id\":"
                            + LIVE + ",\"keywords\":" + str(c[2]) + ",\"cover\":" + str(thumb(c[0])) + ",\"score\":\"1.0\"}");
                }
            }
            groups.add(group("channel_live", docs));
        }
        if (all || type.equals("channel_ondemand")) {
            List<String> docs = new ArrayList<String>();
            for (String[] c : CHANNELS) {
                if (c[1].toLowerCase(Locale.ROOT).contains(name)) {
                    docs.add("{\"id\":" + c[0] + ",\"title\":" + str(c[1]) + ",\"type\":\"channel_ondemand\",\"rank\":1,"
                            + "\"category_name\":" + str(find(CATEGORIES, c[3])[1]) + ",\"category_id\":" + c[3] + ",\"cover\":"
                            + str(thumb(c[0])) + ",\"updatetime\":1700000000,\"description\":" + str(c[2]) + ",\"score\":\"1.0\"}");
                }
            }
            groups.add(group("channel_ondemand", docs));
        }
        if (all || type.equals("program_ondemand")) {
            List<String> docs = new ArrayList<String>();
            for (String[] c : CHANNELS) {
                for (int n = 1; n <= Integer.parseInt(c[4]); n++) {
                    String title = c[1] + " episode " + n;
                    if (title.toLowerCase(Locale.ROOT).contains(name)) {
                        docs.add("{\"id\":" + (Long.parseLong(c[0]) * 1000 + n) + ",\"title\":" + str(title) + ",\"rank\":" + n
                                + ",\"parent_id\":" + c[0] + ",\"parent_type\":\"channel_ondemand\",\"parent_name\":" + str(c[1])
                                + ",\"category_name\":" + str(find(CATEGORIES, c[3])[1]) + ",\"category_id\":" + c[3] + ",\"cover\":"
                                + str(thumb(c[0])) + ",\"updatetime\":1700000000,\"description\":" + str(c[2])
                                + ",\"type\":\"program_ondemand\",\"score\":\"1.0\"}");
                    }
                }
            }
            groups.add(group("program_ondemand", docs));
        }
        return groups;
    }

    static String group(String type, List<String> docs) {
        return "{\"groupValue\":\"" + type + "\",\"doclist\":{\"numFound\":" + docs.size() + ",\"docs\":" + join(docs) + "}}";
    }

    static String liveChannel(String[] c) {
        return "{\"id\":" + c[0] + ",\"title\":" + str(c[1]) + ",\"description\":" + str(c[2])
                + ",\"update_time\":\"2026-01-01 08:00:00\",\"chatgroup_id\":0,\"thumbs\":" + thumbs(c[0]) + ",\"category_id\":"
                + LIVE + ",\"type\":\"channel_live\",\"link_id\":0,\"freq\":\"FM 9" + c[0].charAt(2) + ".0\",\"audience_count\":"
                + c[5] + ",\"mediainfo\":{\"id\":" + c[0] + "}}";
    }

    static String channel(String[] c) {
        return "{\"id\":" + c[0] + ",\"title\":" + str(c[1]) + ",\"description\":" + str(c[2])
                + ",\"update_time\":\"2026-01-01 08:00:00\",\"chatgroup_id\":0,\"thumbs\":" + thumbs(c[0]) + ",\"category_id\":"
                + c[3] + ",\"type\":\"channel_ondemand\",\"latest_program\":" + str(c[1] + " episode " + c[4])
                + ",\"star\":5,\"detail\":{\"program_count\":" + c[4] + "}}";
    }

    static String program(String[] c, int n) {
        long id = Long.parseLong(c[0]) * 1000 + n;
        return "{\"id\":" + id + ",\"title\":" + str(c[1] + " episode " + n) + ",\"description\":" + str(c[2])
                + ",\"duration\":" + (600 + n) + ",\"sequence\":" + n + ",\"chatgroup_id\":0,\"type\":\"program_ondemand\","
                + "\"update_time\":\"2026-01-01 08:00:00\",\"mediainfo\":{\"id\":" + id + ",\"bitrates_url\":[{\"bitrate\":24,"
                + "\"file_path\":\"m4a/" + id + "_24_0.m4a\",\"qetag\":\"q" + id + "\"}]}}";
    }

    static String thumb(String id) {
        return "http://pic.qingting.example/" + id + ".jpg";
    }

    static String thumbs(String id) {
        String t = str(thumb(id));
        return "{\"small_thumb\":" + t + ",\"medium_thumb\":" + t + ",\"large_thumb\":" + t + "}";
    }

    /** One page of the list: curpage (from 1) and pagesize are the path segments after those words. */
    static String page(List<String> list, List<String> seg) {
        int p = seg.indexOf("curpage");
        int s = seg.indexOf("pagesize");
        int page = p > 0 ? Integer.parseInt(seg.get(p + 1)) : 1;
        int size = s > 0 ? Integer.parseInt(seg.get(s + 1)) : list.size();
        int from = Math.min(list.size(), Math.max(0, (page - 1) * size));
        return data(list.subList(from, Math.min(list.size(), from + size)), list.size());
    }

    static String data(List<String> items, int total) {
        return "{\"errorno\":0,\"errormsg\":\"\",\"data\":" + join(items) + (total >= 0 ? ",\"total\":" + total : "") + "}";
    }

    static String join(List<String> items) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            b.append(i > 0 ? "," : "").append(items.get(i));
        }
        return b.append("]").toString();
    }

    static String[] find(String[][] table, String id) {
        for (String[] row : table) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }
}

// Stand-in: a small working replacement of the TIDAL web API (https://api.tidalhifi.com/v1/..., port 443, self-signed
// certificate tidal-standin.p12; runs trust it through -Djavax.net.ssl.trustStore=stubs/standin/tidal/tidal-truststore.p12
// -Djavax.net.ssl.trustStorePassword=standin) and of its picture host (http://resources.wimpmusic.com/images/..., port 80),
// answering what the app's TIDAL client (tidal.TidalApi2) asks: featured/rising/discovery/moods/genres folders and their
// playlists, albums and tracks, search, artists, album and playlist tracks, the user's favourites and playlists. Answers are
// computed from the small catalogue below: folders and searches filter it, pages honour offset and limit, favourites and
// playlist tracks are stored and change, GET answers carry an ETag and answer 304 to a matching If-None-Match, and a playlist
// change with a stale If-None-Match gets 412. Pictures are small one-colour PNGs. stubs/hosts maps both host names to it.
// Sign-in is not here: the speaker does it (UserLogin/UserLoginCheck, provider "Tidal"); any user id and session are taken.
package standin.tidal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves canned TIDAL-style JSON over HTTPS and generated pictures over HTTP, with a small mutable
 * state for playlists and favourites. handle sends non-GET playlist-track and favourite requests
 * to changePlaylist and changeFavorites, and every other request to get. get builds its answer
 * from the static tables and the playlists map, through page and the per-kind renderers (artist,
 * album, track, playlist). The ETag for a known playlist is its version counter, which each
 * successful change raises by one; any other answer's ETag is the hash of its body. favoritesOf
 * fills in a user's favourites and creates their own playlist the first time that user appears.
 * Until then, users/{id}/playlists and searches do not show that playlist.
 */
public final class TidalStandIn {

    /** artist id, name, picture id. */
    static final String[][] ARTISTS = {
            {"3001", "Miles Davis", "aa01-bb01-cc01"}, {"3002", "Daft Punk", "aa02-bb02-cc02"},
            {"3003", "Norah Jones", "aa03-bb03-cc03"}};
    /** album id, title, artist id, type (ALBUM, EP, COMPILATION), genre, cover id, release date. */
    static final String[][] ALBUMS = {
            {"4001", "Kind of Blue", "3001", "ALBUM", "jazz", "c001-d001-e001", "1959-08-17"},
            {"4002", "Random Access Memories", "3002", "ALBUM", "electronic", "c002-d002-e002", "2013-05-17"},
            {"4003", "Come Away with Me", "3003", "ALBUM", "jazz", "c003-d003-e003", "2002-02-26"},
            {"4004", "Discovery", "3002", "ALBUM", "electronic", "c004-d004-e004", "2001-03-12"},
            {"4005", "Around the World", "3002", "EP", "electronic", "c005-d005-e005", "1997-04-07"},
            {"4006", "Jazz Classics", "3001", "COMPILATION", "jazz", "c006-d006-e006", "2005-01-01"}};
    /** track id, title, album id, duration in seconds. The artist is the album's. */
    static final String[][] TRACKS = {
            {"5001", "So What", "4001", "562"}, {"5002", "Freddie Freeloader", "4001", "589"},
            {"5003", "Blue in Green", "4001", "337"}, {"5004", "Get Lucky", "4002", "369"},
            {"5005", "Instant Crush", "4002", "337"}, {"5006", "Don't Know Why", "4003", "186"},
            {"5007", "Come Away with Me", "4003", "198"}, {"5008", "One More Time", "4004", "320"},
            {"5009", "Digital Love", "4004", "301"}, {"5010", "Around the World", "4005", "429"},
            {"5011", "All Blues", "4006", "695"}};
    /** folder root -> folders: name, path, image id. */
    static final Map<String, String[][]> FOLDERS = new LinkedHashMap<String, String[][]>();

    static {
        FOLDERS.put("featured", new String[][]{{"New", "new", "f001-0001"}, {"Recommended", "recommended", "f002-0002"},
                {"Exclusive", "exclusive", "f003-0003"}});
        FOLDERS.put("rising", new String[][]{{"Rising", "rising", "f004-0004"}, {"Next", "next", "f005-0005"}});
        FOLDERS.put("discovery", new String[][]{{"Discovery", "discovery", "f006-0006"}, {"Local", "local", "f007-0007"}});
        FOLDERS.put("moods", new String[][]{{"Relax", "relax", "f008-0008"}, {"Party", "party", "f009-0009"}});
        FOLDERS.put("genres", new String[][]{{"Jazz", "jazz", "f010-0010"}, {"Electronic", "electronic", "f011-0011"},
                {"Pop", "pop", "f012-0012"}}); // Pop: a playlist, but no albums and no tracks
    }

    /** A playlist: uuid, title, description, picture, genre, and its track ids (they change). */
    static final class Playlist {
        final String uuid;
        final String title;
        final String description;
        final String image;
        final String genre;
        final List<String> tracks = new ArrayList<String>();
        final String owner;
        int version = 1;

        Playlist(String uuid, String title, String description, String image, String genre, String owner, String... trackIds) {
            this.uuid = uuid;
            this.title = title;
            this.description = description;
            this.image = image;
            this.genre = genre;
            this.owner = owner;
            tracks.addAll(Arrays.asList(trackIds));
        }
    }

    final Map<String, Playlist> playlists = new LinkedHashMap<String, Playlist>();
    /** user id -> kind ("tracks", "albums", "artists", "playlists") -> ids, in the order added. */
    final Map<String, Map<String, List<String>>> favorites = new HashMap<String, Map<String, List<String>>>();

    private final HttpsServer api;
    private final HttpServer pictures;

    private TidalStandIn(HttpsServer api, HttpServer pictures) {
        this.api = api;
        this.pictures = pictures;
        add(new Playlist("a1b2c3d4-0001", "Jazz Essentials", "Timeless jazz", "p001-0001", "jazz", "", "5001", "5003", "5006", "5011"));
        add(new Playlist("a1b2c3d4-0002", "Electronic Nights", "Dance all night", "p002-0002", "electronic", "", "5004", "5008", "5009", "5010"));
        add(new Playlist("a1b2c3d4-0003", "Calm Evening", "Quiet songs", "p003-0003", "pop", "", "5003", "5006", "5007"));
    }

    private void add(Playlist p) {
        playlists.put(p.uuid, p);
    }

    /** Starts the API (https, port 443) and the picture host (http, port 80) on the given loopback address. */
    public static TidalStandIn start(String ip) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        String store = System.getProperty("aidu.tidal.keystore", "stubs/standin/tidal/tidal-standin.p12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer api = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
        api.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer pictures = HttpServer.create(new InetSocketAddress(ip, 80), 0);
        TidalStandIn standIn = new TidalStandIn(api, pictures);
        for (HttpServer server : new HttpServer[]{api, pictures}) {
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "tidal-standin");
                t.setDaemon(true);
                return t;
            }));
        }
        api.createContext("/", standIn::handle);
        pictures.createContext("/", standIn::picture);
        api.start();
        pictures.start();
        return standIn;
    }

    public void stop() {
        api.stop(0);
        pictures.stop(0);
    }

    // ---- requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (method.equals("POST")) {
                q.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            String[] p = path.replaceAll("^/v1/?", "").split("/");
            String etagIn = ex.getRequestHeaders().getFirst("If-None-Match");
            if (p.length >= 3 && p[0].equals("playlists") && p[2].equals("tracks") && !method.equals("GET")) {
                changePlaylist(ex, method, p, q, etagIn);
                return;
            }
            if (p.length >= 3 && p[0].equals("users") && p[2].equals("favorites") && !method.equals("GET")) {
                changeFavorites(ex, method, p, q);
                return;
            }
            String body = get(p, q);
            if (body == null) {
                send(ex, 404, "{\"status\":404,\"userMessage\":\"not found\"}", null);
                return;
            }
            String etag = p[0].equals("playlists") && playlists.containsKey(at(p, 1))
                    ? "\"" + playlists.get(p[1]).version + "\"" : "\"" + Integer.toHexString(body.hashCode()) + "\"";
            if (etag.equals(etagIn)) {
                send(ex, 304, null, etag);
            } else {
                send(ex, 200, body, etag);
            }
        } catch (RuntimeException e) {
            send(ex, 400, "{\"status\":400,\"userMessage\":\"" + esc(String.valueOf(e.getMessage())) + "\"}", null);
        }
    }

    /** The answer of a GET, or null for an unknown path. */
    String get(String[] p, Map<String, String> q) {
        int offset = num(q.get("offset"), 0);
        int limit = num(q.get("limit"), 50);
        String root = at(p, 0);
        if (root.equals("search")) {
            String text = q.containsKey("query") ? q.get("query").toLowerCase(Locale.ROOT) : "";
            return search(at(p, 1), text, offset, limit);
        }
        if (FOLDERS.containsKey(root)) {
            if (p.length == 1) {
                return folders(root);
            }
            return folderContent(root, at(p, 1), at(p, 2), offset, limit);
        }
        if (root.equals("artists")) {
            String id = at(p, 1);
            if (row(ARTISTS, id) == null) {
                return null;
            }
            if (p.length == 2) {
                return artist(row(ARTISTS, id));
            }
            if (at(p, 2).equals("albums")) {
                String filter = q.containsKey("filter") ? q.get("filter") : "ALBUMS";
                List<String> ids = new ArrayList<String>();
                for (String[] a : ALBUMS) {
                    if (a[2].equals(id) && (filter.equals("ALBUMS") ? a[3].equals("ALBUM")
                            : filter.equals("EPSANDSINGLES") ? a[3].equals("EP") : a[3].equals("COMPILATION"))) {
                        ids.add(a[0]);
                    }
                }
                return page(ids, offset, limit, this::album);
            }
            List<String> ids = new ArrayList<String>();
            for (String[] t : TRACKS) {
                if (row(ALBUMS, t[2])[2].equals(id)) {
                    ids.add(t[0]);
                }
            }
            return page(ids, offset, limit, this::track);
        }
        if (root.equals("albums") && row(ALBUMS, at(p, 1)) != null) {
            if (p.length == 2) {
                return album(at(p, 1));
            }
            List<String> ids = new ArrayList<String>();
            for (String[] t : TRACKS) {
                if (t[2].equals(p[1])) {
                    ids.add(t[0]);
                }
            }
            return page(ids, offset, limit, this::track);
        }
        if (root.equals("playlists") && playlists.containsKey(at(p, 1))) {
            Playlist pl = playlists.get(p[1]);
            return p.length == 2 ? playlist(pl.uuid) : page(pl.tracks, offset, limit, this::track);
        }
        if (root.equals("users") && p.length >= 3) {
            String user = p[1];
            if (p[2].equals("playlists")) {
                favoritesOf(user, "playlists");
                List<String> ids = new ArrayList<String>();
                for (Playlist pl : playlists.values()) {
                    if (pl.owner.equals(user)) {
                        ids.add(pl.uuid);
                    }
                }
                return page(ids, offset, limit, this::playlist);
            }
            if (p[2].equals("favorites") && p.length >= 4) {
                final String kind = p[3];
                List<String> ids = favoritesOf(user, kind);
                // Every favourite carries the same fixed created timestamp here. The real service
                // reports when each item was favourited.
                return page(ids, offset, limit, id -> "{\"created\":\"2026-12-01T10:00:00.000+0000\",\"item\":" + item(kind, id) + "}");
            }
        }
        return null;
    }

    private String search(String kind, String text, int offset, int limit) {
        List<String> ids = new ArrayList<String>();
        if (kind.equals("artists")) {
            for (String[] a : ARTISTS) {
                if (a[1].toLowerCase(Locale.ROOT).contains(text)) {
                    ids.add(a[0]);
                }
            }
            return page(ids, offset, limit, id -> artist(row(ARTISTS, id)));
        }
        if (kind.equals("albums")) {
            for (String[] a : ALBUMS) {
                if ((a[1] + " " + row(ARTISTS, a[2])[1]).toLowerCase(Locale.ROOT).contains(text)) {
                    ids.add(a[0]);
                }
            }
            return page(ids, offset, limit, this::album);
        }
        if (kind.equals("playlists")) {
            for (Playlist pl : playlists.values()) {
                if ((pl.title + " " + pl.description).toLowerCase(Locale.ROOT).contains(text)) {
                    ids.add(pl.uuid);
                }
            }
            return page(ids, offset, limit, this::playlist);
        }
        for (String[] t : TRACKS) {
            String[] a = row(ALBUMS, t[2]);
            if ((t[1] + " " + a[1] + " " + row(ARTISTS, a[2])[1]).toLowerCase(Locale.ROOT).contains(text)) {
                ids.add(t[0]);
            }
        }
        return page(ids, offset, limit, this::track);
    }

    /** The playlists, albums or tracks of one folder: a genre or mood picks by genre, other folders take every n-th. */
    private String folderContent(String root, String path, String kind, int offset, int limit) {
        String[][] folders = FOLDERS.get(root);
        int index = -1;
        for (int i = 0; i < folders.length; i++) {
            if (folders[i][1].equals(path)) {
                index = i;
            }
        }
        if (index < 0) {
            return null;
        }
        boolean byGenre = root.equals("genres");
        List<String> ids = new ArrayList<String>();
        if (kind.equals("playlists")) {
            int i = 0;
            for (Playlist pl : playlists.values()) {
                if (pl.owner.isEmpty() && (byGenre ? pl.genre.equals(path) : i % folders.length != index || folders.length == 1)) {
                    ids.add(pl.uuid);
                }
                i++;
            }
            return page(ids, offset, limit, this::playlist);
        }
        if (kind.equals("albums")) {
            for (int i = 0; i < ALBUMS.length; i++) {
                if (byGenre ? ALBUMS[i][4].equals(path) : i % folders.length != index || folders.length == 1) {
                    ids.add(ALBUMS[i][0]);
                }
            }
            return page(ids, offset, limit, this::album);
        }
        if (kind.equals("tracks")) {
            for (int i = 0; i < TRACKS.length; i++) {
                if (byGenre ? row(ALBUMS, TRACKS[i][2])[4].equals(path) : i % folders.length != index || folders.length == 1) {
                    ids.add(TRACKS[i][0]);
                }
            }
            return page(ids, offset, limit, this::track);
        }
        return null;
    }

    private void changePlaylist(HttpExchange ex, String method, String[] p, Map<String, String> q, String etagIn) throws IOException {
        Playlist pl = playlists.get(p[1]);
        if (pl == null) {
            send(ex, 404, "{\"status\":404,\"userMessage\":\"no such playlist\"}", null);
            return;
        }
        synchronized (pl) {
            String etag = "\"" + pl.version + "\"";
            if (etagIn != null && !etagIn.equals(etag)) {
                send(ex, 412, "{\"status\":412,\"userMessage\":\"playlist changed\"}", etag);
                return;
            }
            if (method.equals("POST")) {
                List<String> added = new ArrayList<String>();
                for (String id : q.getOrDefault("trackIds", "").split(",")) {
                    if (row(TRACKS, id.trim()) != null) {
                        added.add(id.trim());
                    }
                }
                int to = Math.max(0, Math.min(num(q.get("toIndex"), pl.tracks.size()), pl.tracks.size()));
                pl.tracks.addAll(to, added);
            } else if (method.equals("DELETE") && p.length >= 4) {
                int index = num(p[3], -1);
                if (index < 0 || index >= pl.tracks.size()) {
                    send(ex, 400, "{\"status\":400,\"userMessage\":\"no such index\"}", etag);
                    return;
                }
                pl.tracks.remove(index);
            }
            pl.version++;
            send(ex, 200, "", "\"" + pl.version + "\"");
        }
    }

    /** POST .../favorites/{kind} with the id as albumId, trackId, artistId or uuid; DELETE .../favorites/{kind}/{id}. */
    private void changeFavorites(HttpExchange ex, String method, String[] p, Map<String, String> q) throws IOException {
        String kind = at(p, 3);
        List<String> ids = favoritesOf(p[1], kind);
        synchronized (ids) {
            if (method.equals("POST")) {
                String id = "";
                for (String key : new String[]{"albumId", "trackId", "trackIds", "artistId", "uuid"}) {
                    if (q.containsKey(key)) {
                        id = q.get(key);
                    }
                }
                if (item(kind, id) == null) {
                    send(ex, 400, "{\"status\":400,\"userMessage\":\"no such item\"}", null);
                    return;
                }
                if (!ids.contains(id)) {
                    ids.add(0, id);
                }
            } else {
                ids.remove(at(p, 4));
            }
        }
        send(ex, 200, "", null);
    }

    private List<String> favoritesOf(String user, String kind) {
        synchronized (favorites) {
            Map<String, List<String>> kinds = favorites.get(user);
            if (kinds == null) {
                kinds = new HashMap<String, List<String>>();
                kinds.put("albums", new ArrayList<String>(Arrays.asList("4002")));
                kinds.put("artists", new ArrayList<String>(Arrays.asList("3003")));
                kinds.put("tracks", new ArrayList<String>(Arrays.asList("5001", "5008")));
                kinds.put("playlists", new ArrayList<String>(Arrays.asList("a1b2c3d4-0001")));
                favorites.put(user, kinds);
                Playlist own = new Playlist("u" + Math.abs(user.hashCode()) + "-0001", "My Playlist", "", "p004-0004", "",
                        user, "5004", "5006");
                synchronized (playlists) {
                    playlists.put(own.uuid, own);
                }
            }
            List<String> ids = kinds.get(kind);
            if (ids == null) {
                ids = new ArrayList<String>();
                kinds.put(kind, ids);
            }
            return ids;
        }
    }

    // ---- JSON

    private String folders(String root) {
        StringBuilder sb = new StringBuilder("[");
        for (String[] f : FOLDERS.get(root)) {
            boolean mood = root.equals("moods");
            sb.append(sb.length() > 1 ? "," : "").append("{\"name\":\"").append(esc(f[0])).append("\",\"path\":\"").append(f[1])
                    .append("\",\"hasPlaylists\":true,\"hasArtists\":false,\"hasAlbums\":").append(!mood)
                    .append(",\"hasTracks\":").append(!mood).append(",\"hasVideos\":false,\"image\":\"").append(f[2]).append("\"}");
        }
        return sb.append("]").toString();
    }

    private String item(String kind, String id) {
        if (kind.equals("tracks")) {
            return row(TRACKS, id) == null ? null : track(id);
        }
        if (kind.equals("albums")) {
            return row(ALBUMS, id) == null ? null : album(id);
        }
        if (kind.equals("artists")) {
            return row(ARTISTS, id) == null ? null : artist(row(ARTISTS, id));
        }
        return playlists.containsKey(id) ? playlist(id) : null;
    }

    private String artist(String[] a) {
        return "{\"id\":" + a[0] + ",\"name\":\"" + esc(a[1]) + "\",\"type\":\"MAIN\",\"url\":\"http://www.tidal.com/artist/" + a[0]
                + "\",\"picture\":\"" + a[2] + "\"}";
    }

    private String album(String id) {
        String[] a = row(ALBUMS, id);
        int tracks = 0;
        long duration = 0;
        for (String[] t : TRACKS) {
            if (t[2].equals(id)) {
                tracks++;
                duration += Long.parseLong(t[3]);
            }
        }
        return "{\"id\":" + a[0] + ",\"title\":\"" + esc(a[1]) + "\",\"duration\":" + duration + ",\"streamReady\":true,"
                + "\"allowStreaming\":true,\"premiumStreamingOnly\":false,\"streamStartDate\":\"" + a[6] + "T00:00:00.000+0000\","
                + "\"numberOfTracks\":" + tracks + ",\"numberOfVolumes\":1,\"releaseDate\":\"" + a[6] + "\",\"copyright\":\"(P) "
                + a[6].substring(0, 4) + "\",\"type\":\"" + a[3] + "\",\"version\":\"\",\"url\":\"http://www.tidal.com/album/" + a[0]
                + "\",\"cover\":\"" + a[5] + "\",\"artist\":" + artist(row(ARTISTS, a[2])) + "}";
    }

    private String track(String id) {
        String[] t = row(TRACKS, id);
        String[] a = row(ALBUMS, t[2]);
        int number = 1;
        for (String[] other : TRACKS) {
            if (other[2].equals(t[2]) && Integer.parseInt(other[0]) < Integer.parseInt(t[0])) {
                number++;
            }
        }
        return "{\"id\":" + t[0] + ",\"title\":\"" + esc(t[1]) + "\",\"duration\":" + t[3] + ",\"allowStreaming\":true,"
                + "\"streamReady\":true,\"premiumStreamingOnly\":false,\"streamStartDate\":\"" + a[6] + "T00:00:00.000+0000\","
                + "\"trackNumber\":" + number + ",\"volumeNumber\":1,\"version\":\"\",\"popularity\":" + (100 - number)
                + ",\"copyright\":\"(P) " + a[6].substring(0, 4) + "\",\"url\":\"http://www.tidal.com/track/" + t[0]
                + "\",\"artist\":" + artist(row(ARTISTS, a[2])) + ",\"album\":{\"id\":" + a[0] + ",\"title\":\"" + esc(a[1])
                + "\",\"cover\":\"" + a[5] + "\"}}";
    }

    private String playlist(String uuid) {
        Playlist pl = playlists.get(uuid);
        long duration = 0;
        for (String id : pl.tracks) {
            duration += Long.parseLong(row(TRACKS, id)[3]);
        }
        // lastUpdated and created are fixed here and stay the same when the playlist's tracks
        // change. The real service updates lastUpdated on a change.
        return "{\"uuid\":\"" + pl.uuid + "\",\"title\":\"" + esc(pl.title) + "\",\"numberOfTracks\":" + pl.tracks.size()
                + ",\"creator\":{\"id\":" + (pl.owner.isEmpty() ? "0" : String.valueOf(Math.abs(pl.owner.hashCode()))) + "},"
                + "\"description\":\"" + esc(pl.description) + "\",\"duration\":" + duration + ",\"lastUpdated\":"
                + "\"2026-12-01T10:00:00.000+0000\",\"created\":\"2026-11-01T10:00:00.000+0000\",\"type\":\""
                + (pl.owner.isEmpty() ? "EDITORIAL" : "USER") + "\",\"publicPlaylist\":true,\"url\":\"http://www.tidal.com/playlist/"
                + pl.uuid + "\",\"image\":\"" + pl.image + "\"}";
    }

    interface Render {
        String json(String id);
    }

    private static String page(List<String> ids, int offset, int limit, Render render) {
        StringBuilder sb = new StringBuilder("{\"limit\":").append(limit).append(",\"offset\":").append(offset)
                .append(",\"totalNumberOfItems\":").append(ids.size()).append(",\"items\":[");
        List<String> copy;
        synchronized (ids) {
            copy = new ArrayList<String>(ids);
        }
        for (int i = Math.max(0, offset), n = 0; i < copy.size() && n < limit; i++, n++) {
            sb.append(n > 0 ? "," : "").append(render.json(copy.get(i)));
        }
        return sb.append("]}").toString();
    }

    // ---- pictures: /images/a/b/c/WxH.jpg -> a PNG of one colour taken from the path

    private void picture(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/images/")) {
            send(ex, 404, "not found", null);
            return;
        }
        // The real picture host returns JPEG artwork at the size named in the path. Here every
        // /images/ path gets an 8x8 PNG of one colour taken from the path's hash, and the
        // requested size and extension are ignored.
        byte[] png = png(8, 8, path.hashCode() | 0xff000000);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(png);
        }
    }

    static byte[] png(int width, int height, int argb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write((argb >> 16) & 0xff);
                raw.write((argb >> 8) & 0xff);
                raw.write(argb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, width);
        int32(ihdr, height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---- helpers

    private static String[] row(String[][] table, String id) {
        for (String[] r : table) {
            if (r[0].equals(id)) {
                return r;
            }
        }
        return null;
    }

    private static String at(String[] p, int i) {
        return i < p.length ? p[i] : "";
    }

    private static int num(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String body, String etag) throws IOException {
        if (etag != null) {
            ex.getResponseHeaders().set("ETag", etag);
        }
        if (body == null || status == 304) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in: part of the stand-in speaker (a device host program, JDK only): the speaker's HTTP API on port 80,
// http://<ip>/httpapi.asp?command=...
package standin.speaker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

final class HttpApi implements HttpHandler {
    final SpeakerState s;

    HttpApi(SpeakerState s) {
        this.s = s;
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        try {
            String q = x.getRequestURI().getRawQuery();
            if (!x.getRequestURI().getPath().equals("/httpapi.asp") || q == null || !q.startsWith("command=")) {
                Upnp.send(x, 404, "text/plain", "unknown command");
                return;
            }
            if (s.rebooting()) {
                Upnp.send(x, 503, "text/plain", "rebooting");
                return;
            }
            String reply = command(q.substring(8).split("&")[0]);
            Upnp.send(x, 200, reply.startsWith("{") ? "application/json" : "text/plain", reply);
        } catch (RuntimeException e) {
            Upnp.send(x, 200, "text/plain", "failed");
        } finally {
            x.close();
        }
    }

    static String dec(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers one command; raw is still URL-encoded, split at ':' before each part is decoded. */
    String command(String raw) {
        String[] p = raw.split(":", -1);
        for (int i = 0; i < p.length; i++) p[i] = dec(p[i]);
        String c = p[0];
        String rest = raw.indexOf(':') < 0 ? "" : dec(raw.substring(raw.indexOf(':') + 1));
        if (c.equalsIgnoreCase("getStatusEx") || c.equalsIgnoreCase("getStatus")) return s.statusJson();
        if (c.equalsIgnoreCase("getPlayerStatus")) return s.playerStatusJson();
        if (c.equalsIgnoreCase("setPlayerCmd")) return player(p);
        if (c.equalsIgnoreCase("getNetwork")) {
            synchronized (s) {
                return "{" + SpeakerState.q("securemode", s.hotspotPsk.length() > 0 ? "1" : "0") + "\"psk\":\"" + s.hotspotPsk.replace("\"", "\\\"") + "\"}";
            }
        }
        if (c.equalsIgnoreCase("setNetwork")) {
            synchronized (s) {
                s.hotspotPsk = p[1].equals("1") && p.length > 2 ? rest.substring(rest.indexOf(':') + 1) : "";
            }
            return "OK";
        }
        if (c.equalsIgnoreCase("setDeviceName")) {
            s.setName(rest);
            return "OK";
        }
        if (c.equalsIgnoreCase("getShutdown")) {
            synchronized (s) {
                return "" + (s.shutdownAt < 0 ? 0 : Math.max(0, (s.shutdownAt - System.currentTimeMillis() + 999) / 1000));
            }
        }
        if (c.equalsIgnoreCase("setShutdown")) {
            long secs = Long.parseLong(p[1].trim());
            synchronized (s) {
                s.shutdownAt = secs <= 0 ? -1 : System.currentTimeMillis() + secs * 1000;
            }
            return "OK";
        }
        if (c.equalsIgnoreCase("MCUKeyShortClick")) return s.playKey(Integer.parseInt(p[1].trim())) ? "OK" : "failed";
        if (c.equalsIgnoreCase("wlanGetApListEx")) return apList();
        if (c.equalsIgnoreCase("wlanConnectApEx") || c.equalsIgnoreCase("wlanConnectAp")) {
            Map<String, String> kv = new LinkedHashMap<String, String>();
            for (int i = 1; i < p.length; i++) if (p[i].indexOf('=') > 0) kv.put(p[i].substring(0, p[i].indexOf('=')), p[i].substring(p[i].indexOf('=') + 1));
            String ssid = SpeakerState.unhex(kv.containsKey("ssid") ? kv.get("ssid") : "");
            return connect(ssid, SpeakerState.unhex(kv.containsKey("pwd") ? kv.get("pwd") : "")) ? "OK" : "failed";
        }
        if (c.equalsIgnoreCase("smartLinkConfig")) { // a wrong password leaves it off the network, still waiting
            if (!s.setup || p.length < 3 || !takes(SpeakerState.unhex(p[1]), SpeakerState.unhex(p[2]))) return "failed";
            s.joinNetwork(SpeakerState.unhex(p[1]));
            return "{" + SpeakerState.q("IP", s.ip) + "\"UUID\":\"" + s.udn + "\"}"; // the UDN, "uuid:...", as the app keys its speakers
        }
        if (c.equalsIgnoreCase("GetUpdateServer"))
            return SpeakerState.updateServer() + "\n";
        if (c.equalsIgnoreCase("StartCheck")) {
            s.startUpgrade();
            return "OK";
        }
        if (c.equalsIgnoreCase("StartUpgrade")) { // the image's URL, hex: the app's own firmware server
            s.installFrom(SpeakerState.unhex(rest));
            return "OK";
        }
        if (c.equalsIgnoreCase("getUpgradeStatus")) return s.upgradeStatus();
        if (c.equalsIgnoreCase("setLanguage")) {
            synchronized (s) {
                s.language = rest;
            }
            return "OK";
        }
        if (c.equalsIgnoreCase("restoreToDefault")) {
            s.reset();
            return "OK";
        }
        if (c.equalsIgnoreCase("EasyLinkResponseStop")) return "OK"; // the phone has its answer: the speaker stops announcing itself
        if (c.equalsIgnoreCase("ConnectMasterAp") && p.length > 2 && p[1].equalsIgnoreCase("JoinGroupMaster") && p[2].startsWith("eth"))
            return s.join(p[2].substring(3)) ? "OK" : "failed";
        if (c.equalsIgnoreCase("multiroom") && p.length > 1) return multiroom(p[1], p, rest);
        return "unknown command";
    }

    private String player(String[] p) {
        String v = p.length > 2 ? p[2].trim() : "";
        String cmd = p.length > 1 ? p[1] : "";
        if (cmd.equals("play") && v.length() > 0) {
            String url = p.length > 3 ? v + ":" + join(p, 3) : v;
            synchronized (s) {
                Queue q = new Queue("HttpPlay");
                q.tracks.add(Queue.Track.of(url, SpeakerState.didl(url.substring(url.lastIndexOf('/') + 1), "", "", 180)));
                s.queues.put(q.name, q);
                return s.playQueue(q.name, 1) ? "OK" : "failed";
            }
        }
        if (cmd.equals("play") || cmd.equals("resume")) return s.play() ? "OK" : "failed";
        if (cmd.equals("pause")) s.pause();
        else if (cmd.equals("onepause")) {
            if (s.transport.equals("PLAYING")) s.pause();
            else s.play();
        } else if (cmd.equals("stop")) s.stop();
        else if (cmd.equals("next")) return s.next(false) ? "OK" : "failed";
        else if (cmd.equals("prev")) return s.previous() ? "OK" : "failed";
        else if (cmd.equals("seek")) s.seek(Long.parseLong(v));
        else if (cmd.equals("vol")) s.setVolume(Integer.parseInt(v));
        else if (cmd.equals("mute")) s.setMute(v.equals("1"));
        else if (cmd.equals("loopmode")) s.setLoopMode(Integer.parseInt(v));
        else if (cmd.equals("channel")) s.setChannel(Integer.parseInt(v));
        else if (cmd.equals("switchmode")) s.switchMode(v);
        else return "unknown command";
        return "OK";
    }

    private static String join(String[] p, int from) {
        StringBuilder b = new StringBuilder();
        for (int i = from; i < p.length; i++) b.append(i > from ? ":" : "").append(p[i]);
        return b.toString();
    }

    /** Joins a router, or the group of the running speaker whose hotspot this is. */
    private boolean connect(String ssid, String pwd) {
        if (ssid.length() == 0) return false;
        SpeakerState m = SpeakerState.HOTSPOTS.get(ssid);
        if (m != null && m != s) {
            if (m.hotspotPsk.length() > 0 && !m.hotspotPsk.equals(pwd)) return false;
            return s.join(m.ip);
        }
        if (!takes(ssid, pwd)) return false; // not in range, or a wrong password: the speaker stays off that network
        s.leave();
        s.joinNetwork(ssid);
        return true;
    }

    /** The routers around the speaker, SSID -> password ("" for an open one), from -Dstandin.speaker.aps=SSID[:password],... */
    static Map<String, String> routers() {
        Map<String, String> r = new LinkedHashMap<String, String>();
        for (String a : System.getProperty("standin.speaker.aps", "HomeWiFi:homepass,Neighbour-5G:next-door,CoffeeShop").split(","))
            r.put(a.split(":", 2)[0], a.indexOf(':') < 0 ? "" : a.substring(a.indexOf(':') + 1));
        return r;
    }

    /** Whether a router of that SSID is around and takes the password (an open one takes any). */
    static boolean takes(String ssid, String pwd) {
        String key = routers().get(ssid);
        return key != null && (key.length() == 0 || key.equals(pwd));
    }

    /** {auth, encry, rssi, channel} of a scanned network with that password; an open one's auth is "NONE", as the app reads it. */
    static String[] ap(String pwd, String rssi, String channel) {
        boolean open = pwd != null && pwd.length() == 0;
        return new String[] {open ? "NONE" : "WPA2PSK", open ? "NONE" : "AES", rssi, channel};
    }

    private String apList() {
        Map<String, String[]> aps = new LinkedHashMap<String, String[]>();
        synchronized (s) {
            if (s.essid.length() > 0) aps.put(s.essid, ap(routers().get(s.essid), "-45", "6"));
        }
        String[] around = routers().keySet().toArray(new String[0]);
        for (int i = 0; i < around.length; i++)
            if (!aps.containsKey(around[i])) aps.put(around[i], ap(routers().get(around[i]), "" + (-50 - 10 * i), "" + (1 + 5 * i)));
        for (SpeakerState o : SpeakerState.HOTSPOTS.values())
            if (o != s) aps.put(o.hotspot, ap(o.hotspotPsk, "-40", "11"));
        StringBuilder b = new StringBuilder("{\"res\":\"" + aps.size() + "\",\"aplist\":[");
        int n = 0;
        for (Map.Entry<String, String[]> e : aps.entrySet()) {
            String[] v = e.getValue();
            b.append(n++ > 0 ? "," : "").append("{").append(SpeakerState.q("ssid", SpeakerState.hex(e.getKey())))
                    .append(SpeakerState.q("bssid", String.format("02:00:00:00:%02x:%02x", n, e.getKey().length())))
                    .append("\"rssi\":").append(v[2]).append(",\"channel\":").append(v[3]).append(",")
                    .append(SpeakerState.q("auth", v[0])).append(SpeakerState.q("encry", v[1])).append("\"extch\":0}");
        }
        return b.append("]}").toString();
    }

    private String multiroom(String c, String[] p, String rest) {
        String arg = p.length > 2 ? p[2] : "";
        if (c.equalsIgnoreCase("getSlaveList")) return s.slaveListJson();
        if (c.equals("SlaveInfo")) return s.slaveEntry();
        if (c.equals("SlaveJoin")) {
            s.addSlave(arg);
            return "OK";
        }
        if (c.equals("SlaveLeave")) return s.removeSlave(arg) ? "OK" : "failed";
        if (c.equals("MasterLeft")) {
            synchronized (s) {
                if (arg.equals(s.masterIp)) s.masterIp = null;
            }
            return "OK";
        }
        if (c.equalsIgnoreCase("JoinGroup")) return s.join(arg) ? "OK" : "failed";
        if (c.equalsIgnoreCase("Ungroup")) {
            String[] all;
            synchronized (s) {
                all = s.slaves.toArray(new String[0]);
            }
            for (String x : all) s.kick(x);
            return "OK";
        }
        if (c.equalsIgnoreCase("SlaveKickout")) {
            String sl = s.findSlave(arg);
            if (sl != null) s.kick(sl);
            else if (!s.leave()) return "failed";
            return "OK";
        }
        if (c.equalsIgnoreCase("SlaveMask") || c.equalsIgnoreCase("SlaveUnMask")) {
            String sl = s.slaves.isEmpty() ? null : s.findSlave(arg);
            if (sl != null) return String.valueOf(SpeakerState.call(sl, "multiroom:" + c + ":" + s.uuid));
            s.setMasked(c.equalsIgnoreCase("SlaveMask"));
            return "OK";
        }
        if (c.equalsIgnoreCase("SlaveVolume") || c.equalsIgnoreCase("SlaveChannel") || c.equalsIgnoreCase("SlaveDeviceName")) {
            String sl = s.findSlave(arg);
            if (sl == null || p.length < 4) return "failed";
            String v = join(p, 3);
            String cmd = c.equalsIgnoreCase("SlaveVolume") ? "setPlayerCmd:vol:" + v.trim()
                    : c.equalsIgnoreCase("SlaveChannel") ? "setPlayerCmd:channel:" + v.trim() : "setDeviceName:" + v;
            return String.valueOf(SpeakerState.call(sl, cmd));
        }
        return "unknown command";
    }
}

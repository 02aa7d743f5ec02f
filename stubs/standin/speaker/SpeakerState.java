// Stand-in: part of the stand-in speaker (a device host program, JDK only): the state of one speaker and how it changes.
package standin.speaker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

final class SpeakerState {
    /** Receives the values that changed, per evented service (AVTransport, RenderingControl, PlayQueue). */
    interface Listener {
        void changed(String service, Map<String, String> values);
    }

    /** Running speakers of this JVM by hotspot SSID, so a speaker handed another one's hotspot joins its group. */
    static final Map<String, SpeakerState> HOTSPOTS = new ConcurrentHashMap<String, SpeakerState>();

    final String ip, udn, uuid; // udn "uuid:..."; uuid without the prefix
    final String hotspot;
    Listener listener;
    String name;
    int configId = 1; // the description's configId (UPnP 1.1): a new one tells control points the description changed
    String transport = "NO_MEDIA_PRESENT";
    final Map<String, Queue> queues = new LinkedHashMap<String, Queue>();
    Queue current; // "CurrentQueue"
    String currentListName = "";
    int index; // 1-based, 0 when nothing is loaded
    long posMs, startedAt;
    int volume = 30, channel = 2, loopMode;
    boolean mute;
    String medium = "NONE"; // PlayMedium: SONGLIST-NETWORK, LINE-IN, BLUETOOTH, UDISK, OPTICAL ...
    String keyMapping = "<?xml version=\"1.0\"?><KeyList><ListName>KeyMappingQueue</ListName><MaxNumber>10</MaxNumber></KeyList>";
    final Map<String, String> alarms = new LinkedHashMap<String, String>();
    private final Map<String, Long> rung = new LinkedHashMap<String, Long>(); // alarm name -> the ring time it last rang for
    /** Accounts of the online services the speaker signs in to, shared by the speakers of this JVM: provider -> user ->
     *  password. A small set (-Dstandin.speaker.accounts=Provider:user:password,...) and the Douban accounts registered
     *  through a speaker (UserRegister). */
    static final Map<String, Map<String, String>> ACCOUNTS = new ConcurrentHashMap<String, Map<String, String>>();
    /** Signed-in services: provider -> {user, user id, session id, country code}. */
    final Map<String, String[]> logins = new LinkedHashMap<String, String[]>();
    boolean setup;
    String essid = "", hotspotPsk = "";
    String masterIp; // set while a slave
    boolean masked;
    final List<String> slaves = new ArrayList<String>();
    long shutdownAt = -1;
    static final String PROJECT = "standin_speaker";
    String firmware = "4.2.8020", release = "20261201", language = "en_us";
    long upgradeStarted = -1; // StartCheck with a newer version: download 3 s, upgrade 8 s, reboot 3 s (answers nothing)
    String[] offer, upgradeTo; // the update server's newer firmware {version, release, image URL}; the one being installed
    String upgradeError; // download_failed or firmware_error: the last image could not be installed
    int upgradeStatusReads; // how often getUpgradeStatus was asked (a test orders the app's steps by it)
    private final AtomicBoolean checking = new AtomicBoolean();
    final String initialName;
    private final Random random = new Random();

    static {
        for (String a : System.getProperty("standin.speaker.accounts", "Douban:listener@example.com:listen123,"
                + "Pandora:listener@example.com:listen123,Tidal:listener@example.com:listen123,iHeartRadio:listener@example.com:listen123").split(",")) {
            String[] p = a.split(":", 3);
            if (p.length == 3) addAccount(p[0], p[1], p[2]);
        }
    }

    /** Adds an account; false when the provider has that user already. */
    static boolean addAccount(String provider, String user, String password) {
        ACCOUNTS.putIfAbsent(provider, new ConcurrentHashMap<String, String>());
        return ACCOUNTS.get(provider).putIfAbsent(user, password) == null;
    }

    SpeakerState(String ip, String name, String uuid, boolean setup) {
        this.ip = ip;
        this.name = name;
        this.initialName = name;
        this.udn = uuid.startsWith("uuid:") ? uuid : "uuid:" + uuid;
        this.uuid = udn.substring(5);
        this.setup = setup;
        if (!setup) essid = System.getProperty("standin.speaker.network", "HomeWiFi");
        String tail = this.uuid.replace("-", "");
        hotspot = "SoundSpeaker_" + tail.substring(Math.max(0, tail.length() - 4)).toUpperCase();
        Queue usb = new Queue("USBDiskQueue");
        usb.listInfo = "<SourceName>USBDiskQueue</SourceName>";
        for (int i = 1; i <= 3; i++)
            usb.tracks.add(Queue.Track.of("/media/sda1/Music/track0" + i + ".mp3", didl("Track 0" + i, "USB Artist", "USB Album", 200 + 15 * i)));
        queues.put(usb.name, usb);
    }

    static String didl(String title, String artist, String album, int seconds) {
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"0\" parentID=\"-1\" restricted=\"1\"><dc:title>"
                + Xml.esc(title) + "</dc:title><upnp:artist>" + Xml.esc(artist) + "</upnp:artist><upnp:album>" + Xml.esc(album)
                + "</upnp:album><res duration=\"" + time(seconds * 1000L) + "\"></res><upnp:class>object.item.audioItem.musicTrack</upnp:class></item></DIDL-Lite>";
    }

    // ---- time ----
    static String time(long ms) {
        long s = ms / 1000;
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Seconds of "h:mm:ss" (fractions dropped), or -1. */
    static long parseTime(String t) {
        try {
            String[] p = t.trim().split("\\.")[0].split(":");
            long s = 0;
            for (String x : p) s = s * 60 + Long.parseLong(x.trim());
            return s;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    synchronized long position() {
        // The position here is only the time elapsed since the last start, capped at the track's
        // length, while a real speaker's position follows the audio it has actually played.
        long p = posMs + ("PLAYING".equals(transport) ? System.currentTimeMillis() - startedAt : 0);
        Queue.Track t = track();
        return t == null ? 0 : Math.min(p, t.durMs);
    }

    synchronized Queue.Track track() {
        return current != null && index >= 1 && index <= current.tracks.size() ? current.tracks.get(index - 1) : null;
    }

    // ---- events ----
    private void fire(String service, Object... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], String.valueOf(kv[i + 1]));
        if (listener != null) listener.changed(service, m);
    }

    /** Everything a new subscriber of the service is told first. */
    synchronized Map<String, String> all(String service) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (service.equals("AVTransport")) m.putAll(trackValues());
        else if (service.equals("RenderingControl")) {
            m.put("Volume", "" + volume);
            m.put("Mute", mute ? "1" : "0");
            m.put("Channel", "" + channel);
            m.put("SlaveMask", masked ? "1" : "0");
        } else if (service.equals("PlayQueue")) {
            m.put("CurretPlayListName", currentListName);
            m.put("LoopMpde", "" + loopMode);
            m.put("CurrentIndex", "" + index);
        }
        return m;
    }

    private Map<String, String> trackValues() {
        Queue.Track t = track();
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("TransportState", transport);
        m.put("CurrentTrackDuration", time(t == null ? 0 : t.durMs));
        m.put("CurrentTrackMetaData", t == null ? "" : t.meta);
        m.put("CurrentTrackURI", t == null ? "" : t.url);
        m.put("NumberOfTracks", "" + (current == null ? 0 : current.tracks.size()));
        m.put("PlaybackStorageMedium", medium);
        m.put("PlayMedium", medium);
        m.put("TrackSource", trackSource());
        return m;
    }

    /** The playing list's source name; on an input (line-in, Bluetooth, optical) the input, as the app reads it. */
    String trackSource() {
        return current != null ? current.source() : medium.matches("LINE-IN|BLUETOOTH|OPTICAL") ? medium : "";
    }

    private void trackChanged() {
        if (listener == null) return;
        listener.changed("AVTransport", trackValues());
        fire("PlayQueue", "CurretPlayListName", currentListName, "CurrentIndex", index);
    }

    private void setTransport(String state) {
        if (state.equals(transport)) return;
        posMs = position();
        startedAt = System.currentTimeMillis();
        transport = state;
        fire("AVTransport", "TransportState", state);
    }

    // ---- transport ----
    synchronized boolean play() {
        if (track() == null && !medium.matches("LINE-IN|BLUETOOTH|OPTICAL")) return false;
        setTransport("PLAYING");
        return true;
    }

    synchronized void pause() {
        if (transport.equals("PLAYING")) setTransport("PAUSED_PLAYBACK");
    }

    synchronized void stop() {
        if (!transport.equals("NO_MEDIA_PRESENT")) {
            setTransport("STOPPED");
            posMs = 0;
        }
    }

    synchronized void seek(long seconds) {
        Queue.Track t = track();
        if (t == null) return;
        posMs = Math.max(0, Math.min(seconds * 1000, t.durMs));
        startedAt = System.currentTimeMillis();
        fire("AVTransport", "TransportState", transport, "A_ARG_TYPE_SeekTarget", time(posMs));
    }

    private void go(int i) {
        index = i;
        posMs = 0;
        startedAt = System.currentTimeMillis();
        transport = "PLAYING";
        trackChanged();
    }

    /** Next (user) or the end of a track (auto), as the loop mode says. */
    synchronized boolean next(boolean auto) {
        if (current == null || current.tracks.isEmpty()) return false;
        int n = current.tracks.size();
        if (auto && loopMode == 1) go(index);
        else if (loopMode == 2) go(1 + random.nextInt(n));
        else if (index < n) go(index + 1);
        else if (loopMode >= 3 && auto) {
            index = 1;
            posMs = 0;
            transport = "STOPPED";
            trackChanged();
        } else go(1);
        return true;
    }

    synchronized boolean previous() {
        if (current == null || current.tracks.isEmpty()) return false;
        go(index > 1 ? index - 1 : current.tracks.size());
        return true;
    }

    // ---- firmware upgrade and factory reset ----
    static String newVersion() {
        return System.getProperty("standin.speaker.newVersion", "");
    }

    static String updateServer() {
        return System.getProperty("standin.speaker.updateServer", "http://fwupdate.vendor.example:8020/wifi_audio_image_v2");
    }

    /** The newer firmware on offer, {version, release, image URL (null for -Dstandin.speaker.newVersion)}, or null. */
    synchronized String[] update() {
        String v = newVersion();
        if (v.length() > 0) return v.equals(firmware) ? null : new String[] {v, String.valueOf(Long.parseLong(release) + 1), null};
        return offer;
    }

    /** Asks the update server (every 10 s, off the request threads) for this speaker's products.xml entry: UUID = the first
     *  8 characters of the uuid, productid = the project. Its product.xml names the version file (version line, a line
     *  "release", the release number) and the image; a higher release than this one is on offer. */
    void checkUpdate() {
        if (setup || !checking.compareAndSet(false, true)) return;
        String[] found = null;
        try {
            for (String[] p : Xml.children(Xml.inner(text(updateServer() + "/products.xml"), "productList"))) {
                if (!Xml.text(p[1], "UUID", "").equals(uuid.substring(0, 8)) || !Xml.text(p[1], "productid", "").equals(PROJECT)) continue;
                String product = text(Xml.text(p[1], "major-url", ""));
                String[] ver = text(Xml.text(product, "ver-url", "")).split("\r?\n");
                for (int i = 0; i + 1 < ver.length && found == null; i++)
                    if (ver[i].contains("release")) found = new String[] {ver[0].trim(), ver[i + 1].trim(), Xml.text(product, "image-url", "")};
            }
            if (found != null && Long.parseLong(found[1]) <= Long.parseLong(release)) found = null;
        } catch (Exception e) {
            found = null; // no server or no entry: nothing on offer
        } finally {
            checking.set(false);
        }
        synchronized (this) {
            offer = found;
        }
    }

    /** StartCheck: installs the firmware on offer (its image fetched from the update server); false when there is none. */
    boolean startUpgrade() {
        String[] u = update();
        if (u == null) return false;
        if (u[2] != null) return installFrom(u[2]);
        synchronized (this) {
            if (upgradeStarted >= 0) return false;
            upgradeTo = u;
            upgradeStarted = System.currentTimeMillis();
            return true;
        }
    }

    /** Fetches an image (StartUpgrade: from the app's own server) and installs it if it is one for this speaker: first line
     *  "FIRMWARE <project> <version> <release>", last 4 bytes the CRC-32 of the rest. Else status download_failed/firmware_error. */
    boolean installFrom(String url) {
        byte[] image = null;
        try {
            image = fetch(url, ip);
        } catch (IOException e) {
            image = null;
        }
        String[] head = {};
        CRC32 crc = new CRC32();
        if (image != null && image.length > 4) {
            for (int i = 0; i < image.length; i++) if (image[i] == '\n') { head = new String(image, 0, i, StandardCharsets.UTF_8).split(" "); break; }
            crc.update(image, 0, image.length - 4);
        }
        synchronized (this) {
            if (upgradeStarted >= 0) return false;
            upgradeError = image == null ? "download_failed" : head.length != 4 || !head[0].equals("FIRMWARE") || !head[1].equals(PROJECT)
                    || (int) crc.getValue() != ByteBuffer.wrap(image, image.length - 4, 4).getInt() ? "firmware_error" : null;
            if (upgradeError != null) return false;
            upgradeTo = new String[] {head[2], head[3]};
            upgradeStarted = System.currentTimeMillis();
            return true;
        }
    }

    synchronized long upgradeElapsed() {
        return upgradeStarted < 0 ? -1 : System.currentTimeMillis() - upgradeStarted;
    }

    synchronized boolean rebooting() {
        return upgradeElapsed() >= 12000;
    }

    synchronized String upgradeStatus() {
        upgradeStatusReads++;
        long e = upgradeElapsed();
        String st = e < 0 ? (upgradeError == null ? "none" : upgradeError) : e < 3000 ? "downloading" : e < 4000 ? "download_ok" : "upgrading";
        long p = e < 0 ? 0 : e < 3000 ? e / 30 : e < 4000 ? 100 : Math.min(99, (e - 4000) / 80);
        return "{" + q("status", st) + "\"progress\":\"" + p + "\"}";
    }

    /** restoreToDefault: back to the state it left the factory in, on no network (setup mode). */
    void reset() {
        leave();
        List<String> mine;
        synchronized (this) {
            mine = new ArrayList<String>(slaves);
        }
        for (String sl : mine) kick(sl);
        synchronized (this) {
            Queue usb = queues.get("USBDiskQueue");
            queues.clear();
            queues.put(usb.name, usb);
            current = null;
            index = 0;
            currentListName = "";
            transport = "NO_MEDIA_PRESENT";
            medium = "NONE";
            name = initialName;
            keyMapping = "<?xml version=\"1.0\"?><KeyList><ListName>KeyMappingQueue</ListName><MaxNumber>10</MaxNumber></KeyList>";
            alarms.clear();
            logins.clear();
            hotspotPsk = "";
            essid = "";
            language = "en_us";
            shutdownAt = -1;
            masked = false;
            setup = true;
            trackChanged();
            setVolume(30);
            setChannel(2);
            setLoopMode(0);
        }
    }

    /** Called about twice a second: ends tracks, counts the shutdown timer down, finishes an upgrade. */
    synchronized void tick() {
        // An upgrade in this stub only swaps the version strings 15 s after it starts, and any
        // image that was fetched is checked but never stored, unlike a real firmware upgrade,
        // which writes the image and restarts the device.
        if (upgradeElapsed() >= 15000) {
            firmware = upgradeTo[0];
            release = upgradeTo[1];
            upgradeTo = offer = null;
            upgradeStarted = -1;
        }
        Queue.Track t = track();
        if (t != null && transport.equals("PLAYING") && position() >= t.durMs) next(true);
        ringAlarms();
        if (shutdownAt > 0 && System.currentTimeMillis() >= shutdownAt) {
            shutdownAt = -1;
            stop();
        }
    }

    synchronized void setVolume(int v) {
        volume = Math.max(0, Math.min(100, v));
        fire("RenderingControl", "Volume", volume, "Mute", mute ? "1" : "0");
    }

    synchronized void setMute(boolean m) {
        mute = m;
        fire("RenderingControl", "Volume", volume, "Mute", mute ? "1" : "0");
    }

    synchronized void setChannel(int c) {
        channel = c;
        fire("RenderingControl", "Channel", c);
    }

    synchronized void setLoopMode(int m) {
        loopMode = m;
        fire("PlayQueue", "LoopMpde", m);
    }

    synchronized void switchMode(String mode) {
        String m = mode.toLowerCase();
        medium = m.equals("line-in") ? "LINE-IN" : m.equals("bluetooth") ? "BLUETOOTH" : m.equals("optical") ? "OPTICAL"
                : m.equals("udisk") ? "UDISK" : current == null ? "NONE" : "SONGLIST-NETWORK";
        if (medium.equals("UDISK")) {
            playQueue("USBDiskQueue", 1);
            medium = "UDISK";
        } else if (!medium.startsWith("SONGLIST") && !medium.equals("NONE")) {
            setTransport("STOPPED"); // what played before stops, then the input plays
            current = null;
            index = 0;
            currentListName = "";
            transport = "PLAYING";
        }
        trackChanged();
    }

    // ---- queues ----
    /** CreateQueue, ReplaceQueue, BackUpQueue: stores the list under its name; the play queue follows when it is the one playing. */
    synchronized void storeQueue(String xml) {
        Queue q = Queue.parse(xml);
        if (q.name.length() == 0) q.name = "CurrentQueue";
        if (q.name.equals("CurrentQueue") || q.name.equals(currentListName)) {
            current = q.copy("CurrentQueue");
            if (transport.equals("NO_MEDIA_PRESENT") && !current.tracks.isEmpty()) transport = "STOPPED";
            index = Math.min(Math.max(index, current.tracks.isEmpty() ? 0 : 1), current.tracks.size());
            trackChanged();
        }
        if (!q.name.equals("CurrentQueue")) queues.put(q.name, q);
    }

    /** Inserts the context's tracks into its queue after track `after` (1-based; at the end when after is -1 or past it). */
    synchronized void appendTracks(String xml, int after) {
        Queue add = Queue.parse(xml);
        boolean cur = add.name.length() == 0 || add.name.equals("CurrentQueue");
        Queue named = cur ? queues.get(currentListName) : queues.get(add.name);
        if (current == null && cur || named == null && !cur) {
            if (cur) add.name = "CurrentQueue";
            storeQueue(add.toXml());
            return;
        }
        if (named != null) named.tracks.addAll(after < 0 ? named.tracks.size() : Math.min(after, named.tracks.size()), add.tracks);
        if (current != null && (cur || add.name.equals(currentListName))) {
            int at = after < 0 ? current.tracks.size() : Math.min(after, current.tracks.size());
            current.tracks.addAll(at, add.tracks);
            if (index > at) index += add.tracks.size();
            trackChanged();
        }
    }

    synchronized boolean deleteQueue(String name) {
        return queues.remove(name) != null;
    }

    synchronized Queue queue(String name) {
        if (name.equals("CurrentQueue")) {
            if (current == null) return new Queue("CurrentQueue");
            Queue q = current.copy("CurrentQueue");
            return q;
        }
        return queues.get(name);
    }

    synchronized boolean playQueue(String name, int i) {
        Queue q = name.equals("CurrentQueue") ? current : queues.get(name);
        if (q == null) q = Radio.queue(this, name); // a Douban channel or Pandora station of a signed-in account
        if (q == null || q.tracks.isEmpty()) return false;
        current = q.copy("CurrentQueue");
        if (!name.equals("CurrentQueue")) currentListName = name;
        medium = name.equals("USBDiskQueue") ? "UDISK" : "SONGLIST-NETWORK";
        go(Math.max(1, Math.min(i, current.tracks.size())));
        return true;
    }

    /** Removes tracks start..end (1-based, inclusive) of a queue; from the current queue, of the list that it plays too. */
    synchronized boolean removeTracks(String name, int start, int end) {
        Queue q = name.equals("CurrentQueue") ? current : queues.get(name);
        if (q == null || start < 1 || start > q.tracks.size()) return false;
        end = Math.min(Math.max(end, start), q.tracks.size());
        for (int i = end; i >= start; i--) q.tracks.remove(i - 1);
        if (q == current) {
            if (queues.containsKey(currentListName)) queues.put(currentListName, current.copy(currentListName));
            boolean playingGone = index >= start && index <= end;
            if (index > end) index -= end - start + 1;
            if (current.tracks.isEmpty()) {
                index = 0;
                transport = "NO_MEDIA_PRESENT";
            } else if (playingGone) {
                index = Math.min(start, current.tracks.size());
                posMs = 0;
                startedAt = System.currentTimeMillis();
            }
            trackChanged();
        }
        return true;
    }

    /** MCUKeyShortClick: plays preset key n of the key mapping. */
    synchronized boolean playKey(int n) {
        String key = Xml.inner(keyMapping, "Key" + n);
        if (key == null) return false;
        String name = Xml.text(key, "Name", "");
        if (name.length() > 0 && queues.containsKey(name)) return playQueue(name, 1);
        String url = Xml.text(key, "Url", "");
        if (url.length() == 0) return false;
        Queue q = new Queue(name.length() > 0 ? name : "Key" + n);
        q.listInfo = "<SourceName>" + Xml.esc(Xml.text(key, "Source", "")) + "</SourceName>";
        q.tracks.add(Queue.Track.of(url, Xml.text(key, "Metadata", "")));
        queues.put(q.name, q);
        return playQueue(q.name, 1);
    }

    // ---- alarms ----
    synchronized void setAlarm(String xml) {
        String n = Xml.text(xml, "Name", Xml.text(xml, "AlarmName", "Alarm" + (alarms.size() + 1)));
        alarms.put(n, xml.replaceFirst("^\\s*<\\?xml[^>]*\\?>", ""));
    }

    /** Rings the alarms that are due: plays the queue the alarm names (Context) at its volume; a Once alarm is then disabled. */
    private void ringAlarms() {
        long now = System.currentTimeMillis();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        for (Map.Entry<String, String> e : new ArrayList<Map.Entry<String, String>>(alarms.entrySet())) {
            String xml = e.getValue(), en = Xml.text(xml, "Enable", "Enable");
            if (!en.equalsIgnoreCase("Enable") && !en.equals("1")) continue;
            long due;
            try {
                due = f.parse(Xml.text(xml, "Time", "")).getTime();
            } catch (java.text.ParseException x) {
                continue;
            }
            boolean once = !Xml.text(xml, "Trigger", "Once").equalsIgnoreCase("EveryDay");
            if (!once) due = now - ((now - due) % 86400000L + 86400000L) % 86400000L; // today's ring, or the last one
            if (now < due || now - due > 60000 || (rung.containsKey(e.getKey()) && rung.get(e.getKey()) >= due)) continue;
            rung.put(e.getKey(), due);
            if (once) e.setValue(xml.replaceFirst("<Enable>[^<]*</Enable>", "<Enable>Disable</Enable>"));
            String vol = Xml.text(xml, "Volume", "");
            if (vol.matches("\\d+")) setVolume(Integer.parseInt(vol));
            playQueue(Xml.text(xml, "Context", ""), 1);
        }
    }

    synchronized String alarmList(String name) {
        StringBuilder b = new StringBuilder("<AlarmList>");
        for (Map.Entry<String, String> e : alarms.entrySet())
            if (name == null || name.length() == 0 || name.equals("TotalAlarmQueue") || name.equals(e.getKey())) b.append(e.getValue());
        return b.append("</AlarmList>").toString();
    }

    // ---- device and network ----
    synchronized void setName(String n) {
        name = n;
        configId++; // a renamed speaker announces itself anew
    }

    /** Until it is set up a speaker goes by its hotspot's SSID, which the phone joins for a soft-AP setup. */
    synchronized String shownName() {
        return setup ? hotspot : name;
    }

    synchronized void joinNetwork(String ssid) {
        if (setup) configId++; // its name is no longer the hotspot's: it announces itself anew
        essid = ssid;
        setup = false;
    }

    String statusJson() {
        String[] u = update();
        synchronized (this) {
            // The Wi-Fi channel (6), the signal strength (-45 once on a network) and the internet
            // flag are fixed values in this stub, while a real speaker reports what it measures on
            // its network.
            return "{" + q("language", language) + q("ssid", hotspot) + q("hardware", "A31") + q("firmware", firmware)
                    + q("build", "release") + q("project", PROJECT) + q("Release", release) + q("uuid", uuid)
                    + q("DeviceName", shownName()) + q("MAC", mac()) + q("eth2", "0.0.0.0") + q("apcli0", setup ? "0.0.0.0" : ip)
                    + q("essid", hex(essid)) + q("netstat", setup ? "0" : "2") + q("internet", setup ? "0" : "1")
                    + q("expired", "0") + q("WifiChannel", "6") + q("RSSI", setup ? "0" : "-45") + q("securemode", hotspotPsk.length() > 0 ? "1" : "0")
                    + q("psk", hotspotPsk) + q("VersionUpdate", u != null ? "1" : "0")
                    + q("NewVer", u != null ? u[0] : "0")
                    + q("streams", "7FFFFFFF") + q("streams_all", "7FFFFFFF") + q("external", "0") + q("plm_support", "0x1E")
                    + q("preset_key", "6") + q("usb", "1") + q("capability", "0x20484000") + q("uart_pass_port", "8899")
                    + q("communication_port", "8819") + q("group", masterIp == null ? "0" : "1") + q("master_ip", masterIp == null ? "" : masterIp)
                    + "\"slaves\":\"" + slaves.size() + "\"}";
        }
    }

    synchronized String playerStatusJson() {
        Queue.Track t = track();
        String st = transport.equals("PLAYING") ? "play" : transport.equals("PAUSED_PLAYBACK") ? "pause" : "stop";
        return "{" + q("type", "0") + q("ch", "" + channel) + q("mode", medium.equals("LINE-IN") ? "40" : medium.equals("BLUETOOTH") ? "41"
                : medium.equals("OPTICAL") ? "43" : medium.equals("UDISK") ? "11" : current == null ? "0" : "10")
                + q("loop", "" + loopMode) + q("eq", "0") + q("status", st) + q("curpos", "" + position()) + q("offset_pts", "" + position())
                + q("totlen", "" + (t == null ? 0 : t.durMs)) + q("Title", hex(t == null ? "" : t.title)) + q("Artist", hex(t == null ? "" : t.artist))
                + q("Album", hex(t == null ? "" : t.album)) + q("alarmflag", alarms.isEmpty() ? "0" : "1")
                + q("plicount", "" + (current == null ? 0 : current.tracks.size())) + q("plicurr", "" + index)
                + q("vol", "" + volume) + "\"mute\":\"" + (mute ? 1 : 0) + "\"}";
    }

    /** This speaker as an entry of its master's slave list. */
    synchronized String slaveEntry() {
        return "{" + q("name", name) + q("uuid", udn) + q("ip", ip) + q("version", firmware) + q("ssid", hotspot)
                + q("mask", masked ? "1" : "0") + "\"volume\":" + volume + ",\"mute\":\"" + (mute ? 1 : 0) + "\",\"channel\":" + channel + "}";
    }

    /** {"slaves":N,"slave_list":[...]}, asking each slave for its entry (outside the lock). */
    String slaveListJson() {
        List<String> ips;
        synchronized (this) {
            ips = new ArrayList<String>(slaves);
        }
        StringBuilder b = new StringBuilder();
        int n = 0;
        for (String s : ips) {
            String e = call(s, "multiroom:SlaveInfo");
            if (e == null || !e.startsWith("{")) continue;
            b.append(n++ == 0 ? "" : ",").append(e);
        }
        return "{\"slaves\":" + n + ",\"slave_list\":[" + b + "]}";
    }

    synchronized void addSlave(String slaveIp) {
        if (!slaves.contains(slaveIp)) slaves.add(slaveIp);
        fire("RenderingControl", "Slave@add", slaveIp);
    }

    synchronized boolean removeSlave(String slaveIp) {
        if (!slaves.remove(slaveIp)) return false;
        fire("RenderingControl", "Slave@rm", slaveIp);
        return true;
    }

    synchronized void setMasked(boolean m) {
        masked = m;
        fire("RenderingControl", "SlaveMask", m ? "1" : "0");
    }

    /** A slave's ip given its ip or uuid, or null when it is not one of this master's slaves (asks them, outside the lock). */
    String findSlave(String ipOrUuid) {
        List<String> ips;
        synchronized (this) {
            ips = new ArrayList<String>(slaves);
        }
        for (String s : ips) {
            if (s.equals(ipOrUuid)) return s;
            String e = call(s, "multiroom:SlaveInfo");
            String u = ipOrUuid.startsWith("uuid:") ? ipOrUuid.substring(5) : ipOrUuid;
            if (e != null && e.contains("\"uuid\":\"uuid:" + u + "\"")) return s;
        }
        return null;
    }

    /** Joins a master by its address (leaving any group first). */
    boolean join(String master) {
        if (master.equals(ip)) return false;
        leave();
        List<String> mine;
        synchronized (this) {
            mine = new ArrayList<String>(slaves);
        }
        for (String s : mine) kick(s);
        if (!"OK".equals(call(master, "multiroom:SlaveJoin:" + ip))) return false;
        synchronized (this) {
            masterIp = master;
            masked = false;
        }
        return true;
    }

    /** A slave leaves its master. */
    boolean leave() {
        String m;
        synchronized (this) {
            m = masterIp;
            masterIp = null;
        }
        if (m == null) return false;
        call(m, "multiroom:SlaveLeave:" + ip);
        return true;
    }

    /** The master drops a slave and tells it. */
    void kick(String slaveIp) {
        if (removeSlave(slaveIp)) call(slaveIp, "multiroom:MasterLeft:" + ip);
    }

    // ---- helpers ----
    String mac() {
        String h = uuid.replace("-", "");
        // The MAC address is built from the last 12 hex digits of the uuid, padded with zeros when
        // the uuid has fewer, while a real speaker reports its network interface's hardware
        // address.
        h = (h + "000000000000").substring(h.length() >= 12 ? h.length() - 12 : 0);
        return (h.substring(0, 2) + ":" + h.substring(2, 4) + ":" + h.substring(4, 6) + ":" + h.substring(6, 8) + ":" + h.substring(8, 10) + ":"
                + h.substring(10, 12)).toUpperCase();
    }

    static String q(String k, String v) {
        return "\"" + k + "\":\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\",";
    }

    static String hex(String s) {
        StringBuilder b = new StringBuilder();
        try {
            for (byte x : s.getBytes("UTF-8")) b.append(String.format("%02X", x & 255));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return b.toString();
    }

    static String unhex(String s) {
        try {
            byte[] b = new byte[s.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            return new String(b, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** One httpapi command to another speaker; the reply text, or null when it cannot be reached. */
    static String call(String host, String command) {
        try {
            return text("http://" + host + "/httpapi.asp?command="
                    + URLEncoder.encode(command, "UTF-8").replace("+", "%20").replace("%3A", ":"));
        } catch (Exception e) {
            return null;
        }
    }

    static String text(String url) throws IOException {
        return new String(fetch(url), StandardCharsets.UTF_8);
    }

    /** GET url from the speaker's own address, as a speaker on the network fetches: the body of a 200 answer. */
    static byte[] fetch(String url, String from) throws IOException {
        URL u = new URL(url);
        try (java.net.Socket socket = new java.net.Socket(u.getHost(), u.getPort() < 0 ? 80 : u.getPort(), java.net.InetAddress.getByName(from), 0)) {
            socket.setSoTimeout(4000);
            socket.getOutputStream().write(("GET " + u.getFile() + " HTTP/1.0\r\nHost: " + u.getHost() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            byte[] answer = socket.getInputStream().readAllBytes();
            String head = new String(answer, StandardCharsets.ISO_8859_1);
            int body = head.indexOf("\r\n\r\n");
            String[] status = head.substring(0, Math.max(0, head.indexOf("\r\n"))).split(" ");
            if (body < 0 || status.length < 2 || !status[1].equals("200")) throw new IOException("no image at " + url);
            return java.util.Arrays.copyOfRange(answer, body + 4, answer.length);
        }
    }

    /** GET url: the body of a 200 answer. */
    static byte[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(2000);
            c.setReadTimeout(4000);
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            return out.toByteArray();
        } finally {
            c.disconnect();
        }
    }
}

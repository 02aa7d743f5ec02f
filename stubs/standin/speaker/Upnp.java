// Stand-in: part of the stand-in speaker (a device host program, JDK only): the UPnP MediaRenderer on port 49152
// (description, SCPDs, SOAP control, GENA eventing with LastChange).
package standin.speaker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Upnp implements HttpHandler, SpeakerState.Listener {
    static final int PORT = 49152;
    /** Service short name, type, id. */
    static final String[][] SERVICES = {
        {"AVTransport", "urn:schemas-upnp-org:service:AVTransport:1", "urn:upnp-org:serviceId:AVTransport"},
        {"RenderingControl", "urn:schemas-upnp-org:service:RenderingControl:1", "urn:upnp-org:serviceId:RenderingControl"},
        {"PlayQueue", "urn:schemas-wiimu-com:service:PlayQueue:1", "urn:wiimu-com:serviceId:PlayQueue"},
        {"MediaManager", "urn:schemas-wiimu-com:service:MediaManager:1", "urn:wiimu-com:serviceId:MediaManager"}};
    private static final String POS = "Track,TrackDuration,TrackMetaData,TrackURI,RelTime,AbsTime,RelCount,AbsCount";
    /** Per service: action, input arguments, output arguments. */
    static final Map<String, String[][]> ACTIONS = new LinkedHashMap<String, String[][]>();

    static {
        ACTIONS.put("AVTransport", new String[][] {
            {"Play", "InstanceID,Speed", ""}, {"Pause", "InstanceID", ""}, {"Stop", "InstanceID", ""}, {"Next", "InstanceID", ""},
            {"Previous", "InstanceID", ""}, {"Seek", "InstanceID,Unit,Target", ""},
            {"GetTransportInfo", "InstanceID", "CurrentTransportState,CurrentTransportStatus,CurrentSpeed"},
            {"GetPositionInfo", "InstanceID", POS},
            {"GetMediaInfo", "InstanceID", "NrTracks,MediaDuration,CurrentURI,CurrentURIMetaData,NextURI,NextURIMetaData,PlayMedium,RecordMedium,WriteStatus,TrackSource"},
            {"GetInfoEx", "InstanceID", "CurrentTransportState,CurrentTransportStatus,CurrentSpeed," + POS
                + ",LoopMode,PlayType,CurrentVolume,CurrentChannel,SlaveList,PlayMedium,TrackSource,InternetAccess,VerUpdateFlag,VerUpdateStatus,BatteryFlag,BatteryPercent"}});
        ACTIONS.put("RenderingControl", new String[][] {
            {"SetVolume", "InstanceID,Channel,DesiredVolume", ""}, {"GetVolume", "InstanceID,Channel", "CurrentVolume"},
            {"SetMute", "InstanceID,Channel,DesiredMute", ""}, {"GetMute", "InstanceID,Channel", "CurrentMute"},
            {"SetChannel", "InstanceID,Channel", ""},
            {"GetControlDeviceInfo", "InstanceID", "MultiType,Router,Ssid,SlaveMask,CurrentVolume,CurrentMute,CurrentChannel,SlaveList,Status"},
            {"SetAlarmQueue", "AlarmContext", ""}, {"GetAlarmQueue", "AlarmName", "AlarmContext"}, {"DeleteAlarmQueue", "AlarmName", ""}});
        ACTIONS.put("PlayQueue", new String[][] {
            {"CreateQueue", "QueueContext", ""}, {"ReplaceQueue", "QueueContext", ""}, {"BackUpQueue", "QueueContext", ""},
            {"AppendTracksInQueue", "QueueContext", ""}, {"AppendTracksInQueueEx", "QueueContext,Index,Count", ""},
            {"DeleteQueue", "QueueName", ""}, {"BrowseQueue", "QueueName", "QueueContext"}, {"GetQueueIndex", "QueueName", "CurrentIndex,CurrentPage"},
            {"PlayQueueWithIndex", "QueueName,Index", ""}, {"RemoveTracksInQueue", "QueueName,RangStart,RangEnd", ""},
            {"SetQueueLoopMode", "LoopMode", ""}, {"GetQueueLoopMode", "", "LoopMode"}, {"GetKeyMapping", "", "QueueContext"},
            {"SetKeyMapping", "QueueContext", ""}, {"SetSpotifyPreset", "KeyIndex", "Result"},
            {"UserLogin", "UserName,PassWord,Language,Token,Provider", "Result,UserInfo"}, {"UserLoginCheck", "Provider", "Result"},
            {"UserLogout", "Provider", "Result"}, {"UserRegister", "UserName,PassWord", "Result"}, {"SetSongsRecord", "SongList,SongID", "Result"}});
        ACTIONS.put("MediaManager", new String[][] {
            {"GetMediaDiskInfo", "", "Result"}, {"BrowseMedia", "ObjectID,DeviceID,DeviceType,Sequence,Type", "Result"},
            {"DeleteMedia", "Service,Type,Path,Index", ""}, {"BrowseDownloadTask", "TaskID", "TaskContext"},
            {"DeleteDownloadTask", "TaskID,Type", ""}, {"PauseDownloadTask", "TaskID", ""}, {"ResumeDownloadTask", "TaskID", ""}});
    }

    static final class Fault extends Exception {
        final int code;

        Fault(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    static final class Sub {
        String service, callback;
        long expires;
        long seq;
    }

    final SpeakerState s;
    final Map<String, Sub> subs = new ConcurrentHashMap<String, Sub>();
    final ExecutorService notifier;
    /** Download tasks of the MediaManager: id -> {title, status, progress}. */
    final Map<String, String[]> tasks = new LinkedHashMap<String, String[]>();

    Upnp(SpeakerState s, ExecutorService notifier) {
        this.s = s;
        this.notifier = notifier;
        tasks.put("1", new String[] {"Morning Songs", "downloading", "40"});
        tasks.put("2", new String[] {"Evening Songs", "paused", "10"});
    }

    static String[] service(String name) {
        for (String[] x : SERVICES) if (x[0].equals(name)) return x;
        return null;
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), method = x.getRequestMethod();
            String[] parts = path.split("/");
            String[] svc = parts.length == 3 ? service(parts[1]) : null;
            if (s.rebooting()) send(x, 503, "text/plain", "rebooting");
            else if (path.equals("/description.xml") && method.equals("GET")) {
                send(x, 200, "text/xml; charset=\"utf-8\"", description()); // in setup mode too: on its hotspot, by the hotspot's SSID
            } else if (svc != null && parts[2].equals("scpd.xml")) send(x, 200, "text/xml; charset=\"utf-8\"", scpd(svc[0]));
            else if (svc != null && parts[2].equals("control") && method.equals("POST")) control(x, svc);
            else if (svc != null && parts[2].equals("event") && method.equals("SUBSCRIBE")) subscribe(x, svc[0]);
            else if (svc != null && parts[2].equals("event") && method.equals("UNSUBSCRIBE")) {
                String sid = x.getRequestHeaders().getFirst("SID");
                send(x, sid != null && subs.remove(sid) != null ? 200 : 412, null, null);
            } else send(x, 404, "text/plain", "not found");
        } catch (RuntimeException e) {
            send(x, 500, "text/plain", String.valueOf(e));
        } finally {
            x.close();
        }
    }

    static void send(HttpExchange x, int code, String type, String body) throws IOException {
        byte[] b = body == null ? new byte[0] : body.getBytes("UTF-8");
        if (type != null) x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Server", "Linux/3.10 UPnP/1.0 StandInSpeaker/1.0");
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            OutputStream o = x.getResponseBody();
            o.write(b);
            o.close();
        }
    }

    String description() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\" configId=\"" + s.configId + "\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>" + Xml.esc(s.shownName()) + "</friendlyName>"
                + "<manufacturer>Stand-in Audio</manufacturer><manufacturerURL>http://" + s.ip + "/</manufacturerURL>"
                + "<modelDescription>Wi-Fi multiroom speaker</modelDescription><modelName>StandIn Speaker</modelName><modelNumber>SP-1</modelNumber>"
                + "<modelURL>http://" + s.ip + "/</modelURL><serialNumber>" + s.mac().replace(":", "") + "</serialNumber><UDN>" + s.udn + "</UDN>"
                + "<presentationURL>http://" + s.ip + "/</presentationURL><serviceList>");
        // The service list has no ConnectionManager, although the UPnP MediaRenderer:1 device
        // template requires it alongside RenderingControl.
        for (String[] v : SERVICES)
            b.append("<service><serviceType>").append(v[1]).append("</serviceType><serviceId>").append(v[2]).append("</serviceId><SCPDURL>/")
                    .append(v[0]).append("/scpd.xml</SCPDURL><controlURL>/").append(v[0]).append("/control</controlURL><eventSubURL>/")
                    .append(v[0]).append("/event</eventSubURL></service>");
        return b.append("</serviceList></device></root>").toString();
    }

    static List<String> args(String csv) {
        return csv.length() == 0 ? new ArrayList<String>() : Arrays.asList(csv.split(","));
    }

    static String scpd(String service) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><actionList>");
        Map<String, Boolean> vars = new LinkedHashMap<String, Boolean>();
        for (String[] a : ACTIONS.get(service)) {
            b.append("<action><name>").append(a[0]).append("</name><argumentList>");
            for (int d = 1; d <= 2; d++)
                for (String arg : args(a[d])) {
                    vars.put(arg, Boolean.TRUE);
                    b.append("<argument><name>").append(arg).append("</name><direction>").append(d == 1 ? "in" : "out")
                            .append("</direction><relatedStateVariable>A_ARG_TYPE_").append(arg).append("</relatedStateVariable></argument>");
                }
            b.append("</argumentList></action>");
        }
        b.append("</actionList><serviceStateTable><stateVariable sendEvents=\"yes\"><name>LastChange</name><dataType>string</dataType></stateVariable>");
        // Every argument gets its own A_ARG_TYPE_ state variable, typed string unless it is
        // InstanceID. The standard AV service descriptions relate arguments to shared, typed state
        // variables with ranges or allowed values, such as Volume as ui2, Mute as boolean and
        // TransportState with its listed states.
        for (String v : vars.keySet())
            b.append("<stateVariable sendEvents=\"no\"><name>A_ARG_TYPE_").append(v).append("</name><dataType>")
                    .append(v.equals("InstanceID") ? "ui4" : "string").append("</dataType></stateVariable>");
        return b.append("</serviceStateTable></scpd>").toString();
    }

    // ---- SOAP ----
    private void control(HttpExchange x, String[] svc) throws IOException {
        // The action is taken only from the first element in the SOAP body, and its namespace is
        // never compared with the service in the URL. The SOAPACTION header is neither read nor
        // checked, although UPnP control requires it on every action POST.
        String action = null;
        try {
            Document d = parse(read(x.getRequestBody()));
            Element body = null;
            for (Node n = d.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element && "Body".equals(n.getLocalName())) body = (Element) n;
            Element call = null;
            for (Node n = body == null ? null : body.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) {
                    call = (Element) n;
                    break;
                }
            if (call == null) throw new Fault(401, "Invalid Action");
            action = call.getLocalName();
            String[] def = null;
            for (String[] a : ACTIONS.get(svc[0])) if (a[0].equals(action)) def = a;
            if (def == null) throw new Fault(401, "Invalid Action");
            List<String> names = new ArrayList<String>(), values = new ArrayList<String>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) {
                    names.add(n.getLocalName());
                    values.add(n.getTextContent());
                }
            Map<String, String> in = new LinkedHashMap<String, String>();
            List<String> want = args(def[1]);
            // Arguments are looked up by name, and extra or unknown elements are ignored. When a
            // wanted name is absent but the element count equals the SCPD's count, the values are
            // taken in order. UPnP control requires the argument names the SCPD declares, so this
            // stub accepts calls that the standard treats as Invalid Args.
            for (int i = 0; i < want.size(); i++) {
                int at = names.indexOf(want.get(i));
                if (at < 0 && names.size() == want.size()) at = i; // other names: by position
                if (at < 0) throw new Fault(402, "Invalid Args: " + want.get(i) + " missing");
                in.put(want.get(i), values.get(at));
            }
            Map<String, String> out = invoke(svc[0], action, in);
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                    + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + "Response xmlns:u=\"" + svc[1] + "\">");
            for (String o : args(def[2])) {
                String v = out.get(o);
                b.append('<').append(o).append('>').append(Xml.esc(v == null ? "" : v).replace("&#10;", "\n").replace("&#13;", "\r"))
                        .append("</").append(o).append('>');
            }
            send(x, 200, "text/xml; charset=\"utf-8\"", b.append("</u:").append(action).append("Response></s:Body></s:Envelope>").toString());
        } catch (Fault f) {
            send(x, 500, "text/xml; charset=\"utf-8\"", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                    + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                    + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + f.code + "</errorCode><errorDescription>"
                    + Xml.esc(f.getMessage()) + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>");
        } catch (Exception e) {
            control402(x, e);
        }
    }

    private void control402(HttpExchange x, Exception e) throws IOException {
        send(x, 500, "text/xml; charset=\"utf-8\"", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>402</errorCode><errorDescription>Invalid Args: "
                + Xml.esc(String.valueOf(e.getMessage())) + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>");
    }

    static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static int num(String v) throws Fault {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fault(402, "Invalid Args: not a number: " + v);
        }
    }

    /**
     * No action here reads InstanceID, so any value reaches the same single instance, and
     * lastChange always reports InstanceID 0. The UPnP AV services answer an InstanceID they do
     * not know with an error.
     */
    Map<String, String> invoke(String service, String a, Map<String, String> in) throws Fault {
        Map<String, String> o = new LinkedHashMap<String, String>();
        // Play's Speed argument is never read, and the Get actions always report CurrentSpeed as
        // 1. In AVTransport:1, Play applies the requested speed and refuses one it does not
        // support.
        if (a.equals("Play")) {
            if (!s.play()) throw new Fault(701, "Transition not available");
        } else if (a.equals("Pause")) s.pause();
        else if (a.equals("Stop")) s.stop();
        else if (a.equals("Next")) {
            if (!s.next(false)) throw new Fault(711, "Illegal seek target");
        } else if (a.equals("Previous")) {
            if (!s.previous()) throw new Fault(711, "Illegal seek target");
        } else if (a.equals("Seek")) {
            long t = SpeakerState.parseTime(in.get("Target"));
            if (t < 0 || s.track() == null) throw new Fault(711, "Illegal seek target");
            s.seek(t);
        } else if (a.startsWith("Get") && service.equals("AVTransport")) {
            synchronized (s) {
                Queue.Track t = s.track();
                o.put("CurrentTransportState", s.transport);
                o.put("CurrentTransportStatus", "OK");
                o.put("CurrentSpeed", "1");
                o.put("Track", "" + s.index);
                o.put("TrackDuration", SpeakerState.time(t == null ? 0 : t.durMs));
                o.put("TrackMetaData", t == null ? "" : t.meta);
                o.put("TrackURI", t == null ? "" : t.url);
                o.put("RelTime", SpeakerState.time(s.position()));
                o.put("AbsTime", SpeakerState.time(s.position()));
                o.put("RelCount", "" + s.position() / 1000);
                o.put("AbsCount", "" + s.position() / 1000);
                o.put("NrTracks", "" + (s.current == null ? 0 : s.current.tracks.size()));
                o.put("MediaDuration", o.get("TrackDuration"));
                o.put("CurrentURI", o.get("TrackURI"));
                o.put("CurrentURIMetaData", o.get("TrackMetaData"));
                Queue.Track n = s.current != null && s.index < s.current.tracks.size() ? s.current.tracks.get(s.index) : null;
                o.put("NextURI", n == null ? "" : n.url);
                o.put("NextURIMetaData", n == null ? "" : n.meta);
                o.put("PlayMedium", s.medium);
                o.put("RecordMedium", "NOT_IMPLEMENTED");
                o.put("WriteStatus", "NOT_IMPLEMENTED");
                o.put("TrackSource", s.trackSource());
                o.put("LoopMode", "" + s.loopMode);
                o.put("PlayType", s.medium);
                o.put("CurrentVolume", "" + s.volume);
                o.put("CurrentChannel", "" + s.channel);
                o.put("InternetAccess", s.setup ? "0" : "1");
                o.put("VerUpdateFlag", s.upgradeStarted >= 0 || s.update() != null ? "1" : "0"); // a new version on offer, as the app reads it
                o.put("VerUpdateStatus", "0");
                o.put("BatteryFlag", "0");
                o.put("BatteryPercent", "0");
            }
            if (a.equals("GetInfoEx")) o.put("SlaveList", s.slaveListJson());
        } else if (a.equals("SetVolume")) s.setVolume(num(in.get("DesiredVolume")));
        else if (a.equals("GetVolume")) o.put("CurrentVolume", "" + s.volume);
        else if (a.equals("SetMute")) s.setMute(in.get("DesiredMute").trim().matches("1|true|yes"));
        else if (a.equals("GetMute")) o.put("CurrentMute", s.mute ? "1" : "0");
        else if (a.equals("SetChannel")) {
            String c = in.get("Channel").trim();
            s.setChannel(c.equalsIgnoreCase("Left") ? 0 : c.equalsIgnoreCase("Right") ? 1 : c.equalsIgnoreCase("Stereo") ? 2 : num(c));
        } else if (a.equals("GetControlDeviceInfo")) {
            synchronized (s) {
                o.put("MultiType", s.masterIp == null ? "1" : "0");
                o.put("Router", SpeakerState.hex(s.essid));
                o.put("Ssid", s.hotspot);
                o.put("SlaveMask", s.masked ? "1" : "0");
                o.put("CurrentVolume", "" + s.volume);
                o.put("CurrentMute", s.mute ? "1" : "0");
                o.put("CurrentChannel", "" + s.channel);
            }
            o.put("SlaveList", s.slaveListJson());
            o.put("Status", s.statusJson());
        } else if (a.equals("SetAlarmQueue")) s.setAlarm(in.get("AlarmContext"));
        else if (a.equals("GetAlarmQueue")) o.put("AlarmContext", s.alarmList(in.get("AlarmName")));
        else if (a.equals("DeleteAlarmQueue")) {
            synchronized (s) {
                if (s.alarms.remove(in.get("AlarmName")) == null) throw new Fault(402, "Invalid Args: no such alarm");
            }
        } else if (a.equals("CreateQueue") || a.equals("BackUpQueue") || a.equals("ReplaceQueue")) s.storeQueue(in.get("QueueContext"));
        else if (a.equals("AppendTracksInQueue")) s.appendTracks(in.get("QueueContext"), -1);
        else if (a.equals("AppendTracksInQueueEx")) s.appendTracks(in.get("QueueContext"), num(in.get("Index")));
        else if (a.equals("DeleteQueue")) s.deleteQueue(in.get("QueueName")); // a queue it doesn't hold is already gone
        else if (a.equals("BrowseQueue") && in.get("QueueName").equals("TotalQueue")) o.put("QueueContext", Radio.total(s));
        else if (a.equals("BrowseQueue")) {
            Queue q = s.queue(in.get("QueueName"));
            if (q == null) { // nothing stored under that name: an empty list (Douban/Pandora: logged out)
                q = new Queue(in.get("QueueName"));
                q.listInfo = "<SourceName>" + Xml.esc(q.name) + "</SourceName><LoginStatus>0</LoginStatus>";
            }
            o.put("QueueContext", q.toXml());
        } else if (a.equals("GetQueueIndex")) {
            synchronized (s) {
                o.put("CurrentIndex", "" + (in.get("QueueName").equals("CurrentQueue") || in.get("QueueName").equals(s.currentListName) ? s.index : 0));
            }
            o.put("CurrentPage", "0");
        } else if (a.equals("PlayQueueWithIndex")) {
            if (!s.playQueue(in.get("QueueName"), num(in.get("Index")))) throw new Fault(402, "Invalid Args: no such queue or empty");
        } else if (a.equals("RemoveTracksInQueue")) {
            if (!s.removeTracks(in.get("QueueName"), num(in.get("RangStart")), num(in.get("RangEnd")))) throw new Fault(402, "Invalid Args: range");
        } else if (a.equals("SetQueueLoopMode")) s.setLoopMode(num(in.get("LoopMode")));
        else if (a.equals("GetQueueLoopMode")) o.put("LoopMode", "" + s.loopMode);
        else if (a.equals("GetKeyMapping")) o.put("QueueContext", s.keyMapping);
        else if (a.equals("SetKeyMapping")) {
            synchronized (s) {
                s.keyMapping = in.get("QueueContext");
            }
        } else if (a.equals("SetSpotifyPreset")) {
            num(in.get("KeyIndex"));
            o.put("Result", "OK");
        } else if (a.equals("UserRegister")) { // Douban's sign-up
            o.put("Result", SpeakerState.addAccount("Douban", in.get("UserName"), in.get("PassWord")) ? "ok" : "duplicate_uid");
        } else if (a.equals("SetSongsRecord")) { // Douban's like/unlike of a song: the playing track's metadata tells it
            if (!Radio.record(s, in.get("SongList"), in.get("SongID"))) throw new Fault(402, "Invalid Args: no such song or record");
            changed("AVTransport", s.all("AVTransport"));
            o.put("Result", "OK");
        }
        else if (a.equals("UserLogin")) {
            String p = in.get("Provider"), user = in.get("UserName"), pw = in.get("PassWord"), lang = in.get("Language");
            Map<String, String> accounts = SpeakerState.ACCOUNTS.get(p);
            String known = accounts == null ? null : accounts.get(user);
            String[] login = null;
            if (known != null && (known.equals(pw) || p.equals("iHeartRadio") && encoded(known).equals(pw))) {
                login = new String[] {user, "" + Math.abs((p + user).hashCode()), UUID.randomUUID().toString(), lang.matches("[A-Z]{2}") ? lang : "US"};
                synchronized (s) {
                    s.logins.put(p, login);
                    Queue q = new Queue(p); // what BrowseQueue(provider) tells of the account (Douban, Pandora)
                    String u = Xml.esc(user);
                    q.listInfo = "<SourceName>" + Xml.esc(q.name) + "</SourceName><UserName>" + u + "</UserName><UserAccount>" + u + "</UserAccount><PassWord>"
                            + Xml.esc(pw) + "</PassWord><LoginStatus>1</LoginStatus><UserID>" + login[1] + "</UserID>";
                    if (s.queues.containsKey(q.name)) q.tracks.addAll(s.queues.get(q.name).tracks);
                    s.queues.put(q.name, q);
                }
                fire("PlayQueue", "online", p, "userinfo", user);
            } else if (!p.equals("Tidal")) throw new Fault(801, "Login failed: wrong user name or password"); // TIDAL's page reads it from the session
            o.put("Result", !json(p) ? "OK" : login == null ? "{" + q("userId", "") + q("sessionId", "") + q("countryCode", "US") + q("status", "401")
                    + q("subStatus", "3001") + q("userMessage", "Wrong user name or password") + "\"msg\":\"login failed\"}" : session(login));
            o.put("UserInfo", login == null ? "" : user);
        } else if (a.equals("UserLoginCheck")) {
            String p = in.get("Provider");
            String[] l;
            synchronized (s) {
                l = s.logins.get(p);
            }
            if (!json(p)) o.put("Result", l == null ? "logout" : l[0]);
            else if (l == null) o.put("Result", "{\"msg\":\"not login\"}");
            else if (p.equals("Tidal")) o.put("Result", "{" + q("id", l[1]) + q("username", l[0]) + q("email", l[0].contains("@") ? l[0] : "")
                    + q("picture", UUID.nameUUIDFromBytes(l[0].getBytes()).toString()) + q("countryCode", l[3]) + "\"sessionId\":\"" + l[2] + "\"}");
            else o.put("Result", session(l));
        } else if (a.equals("UserLogout")) {
            String p = in.get("Provider");
            String[] l;
            synchronized (s) {
                l = s.logins.remove(p);
                s.queues.remove(p);
            }
            fire("PlayQueue", "online", p, "userinfo", "logout");
            o.put("Result", !json(p) ? "OK" : l == null ? "{\"msg\":\"not login\"}" : "{\"msg\":\"ok\"}");
        }
        else media(a, in, o);
        return o;
    }

    /** Providers whose sign-in answers are JSON (TIDAL's and iHeartRadio's pages parse them); the others get plain text. */
    private static boolean json(String provider) {
        return provider.equals("Tidal") || provider.equals("iHeartRadio");
    }

    private static String q(String k, String v) {
        return SpeakerState.q(k, v);
    }

    /** The session a JSON provider's UserLogin answers: {user, user id, session id, country code}. */
    private static String session(String[] l) {
        return "{" + q("userId", l[1]) + q("sessionId", l[2]) + q("countryCode", l[3]) + q("status", "200") + q("subStatus", "0")
                + q("userMessage", "") + "\"msg\":\"ok\"}";
    }

    /** The iHeartRadio sign-in page sends its password encoded so (NActLoginIheartRadio.encode); the speaker compares. */
    private static String encoded(String text) {
        char[] chars = text.toCharArray();
        char key = '\u1e00';
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (text.charAt(i) ^ key >> 8);
            key = (char) ((char) ((key + chars[i]) * 52845) + 22719);
            b.append((char) (chars[i] / 26 + 65)).append((char) (chars[i] % 26 + 65));
        }
        return b.toString();
    }

    private void fire(String service, String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        changed(service, m);
    }

    /** MediaManager: the speaker's own storage holds the USB disk tracks; downloads are the task list. */
    private void media(String a, Map<String, String> in, Map<String, String> o) throws Fault {
        synchronized (s) {
            List<Queue.Track> usb = s.queues.get("USBDiskQueue").tracks;
            if (a.equals("GetMediaDiskInfo")) {
                o.put("Result", "<MediaDiskInfo><TotalSize>7818182656</TotalSize><FreeSize>" + (7818182656L - usb.size() * 5000000L)
                        + "</FreeSize></MediaDiskInfo>");
            } else if (a.equals("BrowseMedia")) { // DeviceType: TotalMusic, TotalAlbum, TotalArtist, or Album/Artist with ObjectID = its name
                String kind = in.get("DeviceType"), id = in.get("ObjectID");
                StringBuilder b = new StringBuilder("<MediaList><TotalPages>1</TotalPages>");
                List<String> groups = new ArrayList<String>();
                for (int i = 0; i < usb.size(); i++) {
                    Queue.Track t = usb.get(i);
                    String g = kind.equals("TotalAlbum") ? t.album : kind.equals("TotalArtist") ? t.artist : null;
                    if (g != null && !groups.contains(g)) groups.add(g);
                    else if (g == null && (kind.equals("TotalMusic") || (kind.equals("Album") && t.album.equals(id)) || (kind.equals("Artist") && t.artist.equals(id))))
                        b.append("<Item><Name>").append(Xml.esc(t.title)).append("</Name><Id>").append(i + 1).append("</Id><Url>").append(Xml.esc(t.url))
                                .append("</Url><Artist>").append(Xml.esc(t.artist)).append("</Artist><Album>").append(Xml.esc(t.album)).append("</Album></Item>");
                }
                for (String g : groups) b.append("<Item><Name>").append(Xml.esc(g)).append("</Name><Id>").append(Xml.esc(g)).append("</Id><Url></Url></Item>");
                o.put("Result", b.append("</MediaList>").toString());
            } else if (a.equals("DeleteMedia")) { // the track whose URL is Path, else the one at Index (1-based)
                int at = -1;
                for (int i = 0; i < usb.size(); i++) if (usb.get(i).url.equals(in.get("Path"))) at = i;
                if (at < 0 && in.get("Index").trim().matches("\\d+")) at = Integer.parseInt(in.get("Index").trim()) - 1;
                if (at < 0 || at >= usb.size()) throw new Fault(402, "Invalid Args: no such media");
                usb.remove(at);
            } else if (a.equals("BrowseDownloadTask")) {
                StringBuilder b = new StringBuilder("<TaskList>");
                String id = in.get("TaskID").trim();
                for (Map.Entry<String, String[]> e : tasks.entrySet())
                    if (id.length() == 0 || id.equals("0") || id.equals(e.getKey()))
                        b.append("<Task><Name>").append(Xml.esc(e.getValue()[0])).append("</Name><Id>").append(e.getKey()).append("</Id><Url>http://")
                                .append(s.ip).append("/download/").append(e.getKey()).append(".mp3</Url><Status>").append(e.getValue()[1])
                                .append("</Status><Progress>").append(e.getValue()[2]).append("</Progress></Task>");
                o.put("TaskContext", b.append("</TaskList>").toString());
            } else {
                String[] t = tasks.get(in.get("TaskID").trim());
                if (t == null) throw new Fault(402, "Invalid Args: no such task");
                if (a.equals("DeleteDownloadTask")) tasks.remove(in.get("TaskID").trim());
                else t[1] = a.equals("PauseDownloadTask") ? "paused" : "downloading";
            }
        }
    }

    // ---- GENA ----
    private void subscribe(HttpExchange x, String service) throws IOException {
        String sid = x.getRequestHeaders().getFirst("SID"), cb = x.getRequestHeaders().getFirst("CALLBACK");
        String nt = x.getRequestHeaders().getFirst("NT");
        long secs = 1800;
        String t = x.getRequestHeaders().getFirst("TIMEOUT");
        // A TIMEOUT of Second-infinite does not match, so it gets the 1800-second default. A
        // numeric request is clamped to 60..86400, so Second-30 is granted as Second-60. UPnP 1.0
        // allowed a subscriber to ask for Second-infinite.
        if (t != null && t.matches("(?i)Second-\\d+")) secs = Math.max(60, Math.min(86400, Long.parseLong(t.substring(7))));
        Sub sub;
        if (sid != null) {
            sub = subs.get(sid);
            if (sub == null || cb != null || nt != null) {
                send(x, sub == null ? 412 : 400, null, null);
                return;
            }
        } else {
            if (cb == null || !"upnp:event".equals(nt) || !cb.matches("\\s*<https?://[^>]+>.*")) {
                send(x, 412, null, null);
                return;
            }
            sub = new Sub();
            sub.service = service;
            sub.callback = cb.substring(cb.indexOf('<') + 1, cb.indexOf('>'));
            sid = "uuid:" + UUID.randomUUID();
            subs.put(sid, sub);
        }
        sub.expires = System.currentTimeMillis() + secs * 1000;
        x.getResponseHeaders().set("SID", sid);
        x.getResponseHeaders().set("TIMEOUT", "Second-" + secs);
        send(x, 200, null, null);
        if (sub.seq == 0) notify(sid, sub, s.all(service), 200);
    }

    @Override
    public void changed(String service, Map<String, String> values) {
        for (Map.Entry<String, Sub> e : subs.entrySet())
            if (e.getValue().service.equals(service)) notify(e.getKey(), e.getValue(), values, 0);
    }

    static String lastChange(String service, Map<String, String> values) {
        String ns = service.equals("AVTransport") ? "urn:schemas-upnp-org:metadata-1-0/AVT/"
                : service.equals("RenderingControl") ? "urn:schemas-upnp-org:metadata-1-0/RCS/" : "urn:schemas-wiimu-com:metadata-1-0/PlayQueue/";
        StringBuilder b = new StringBuilder("<Event xmlns=\"").append(ns).append("\"><InstanceID val=\"0\">");
        for (Map.Entry<String, String> e : values.entrySet()) {
            String[] k = e.getKey().split("@");
            b.append('<').append(k[0]);
            if (k.length > 1) b.append(" action=\"").append(k[1]).append('"');
            else if (k[0].equals("Volume") || k[0].equals("Mute")) b.append(" channel=\"Master\"");
            b.append(" val=\"").append(Xml.esc(e.getValue())).append("\"/>");
        }
        return b.append("</InstanceID></Event>").toString();
    }

    /** Sends one event to a subscriber, in order, on the notifier thread; the first waits a moment for the client to take the SID. */
    private void notify(final String sid, final Sub sub, Map<String, String> values, final long delayMs) {
        if (values.isEmpty()) return;
        final String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\"><e:property><LastChange>"
                + Xml.esc(lastChange(sub.service, values)) + "</LastChange></e:property></e:propertyset>";
        synchronized (sub) { // numbered and queued together, so events leave in SEQ order
            final long seq = sub.seq++;
            notifier.execute(new Runnable() {
                public void run() {
                    if (System.currentTimeMillis() > sub.expires) {
                        subs.remove(sid);
                        return;
                    }
                    try {
                        if (delayMs > 0) Thread.sleep(delayMs);
                        URL u = new URL(sub.callback);
                        byte[] b = body.getBytes("UTF-8");
                        Socket so = new Socket();
                        try {
                            so.connect(new InetSocketAddress(u.getHost(), u.getPort() < 0 ? 80 : u.getPort()), 2000);
                            so.setSoTimeout(3000);
                            String head = "NOTIFY " + (u.getFile().length() == 0 ? "/" : u.getFile()) + " HTTP/1.1\r\nHOST: " + u.getHost() + ":"
                                    + (u.getPort() < 0 ? 80 : u.getPort()) + "\r\nCONTENT-TYPE: text/xml; charset=\"utf-8\"\r\nNT: upnp:event\r\nNTS: upnp:propchange\r\nSID: "
                                    + sid + "\r\nSEQ: " + seq + "\r\nCONTENT-LENGTH: " + b.length + "\r\nCONNECTION: close\r\n\r\n";
                            OutputStream o = so.getOutputStream();
                            o.write(head.getBytes("ISO-8859-1"));
                            o.write(b);
                            o.flush();
                            byte[] r = new byte[64];
                            int n = so.getInputStream().read(r);
                            if (n > 0 && new String(r, 0, n, "ISO-8859-1").matches("(?s)HTTP/1\\.\\d 412.*")) subs.remove(sid); // unknown there: drop
                        } finally {
                            so.close();
                        }
                    } catch (IOException | InterruptedException e) {
                        // the subscriber is gone for now; it renews or its subscription expires
                    }
                }
            });
        }
    }
}

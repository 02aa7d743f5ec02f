// Stand-in: replacement of the UPnP control-point library (search of the devices a setting names, actions, GENA events),
// written from this project's calls. Devices: system property aidu.upnp.devices = comma-separated description URLs.
package org.teleal.cling.controlpoint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.c.d.f;
import org.teleal.cling.model.f.a_2;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.registry.Registry;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ControlPoint {
    public static final String DEVICES_PROPERTY = "aidu.upnp.devices";
    static final int CONNECT_TIMEOUT = 5000;
    static final int READ_TIMEOUT = 20000;

    private static ExecutorService pool;
    private static ServerSocket eventServer;
    /** Callback path -> subscription waiting for its events. */
    private static final Map<String, d> subscriptions = new ConcurrentHashMap<String, d>();
    private static final AtomicInteger nextPath = new AtomicInteger();
    private final AtomicBoolean searchQueued = new AtomicBoolean();
    /** Description URL -> the configId (UPnP 1.1) its device was last described with. */
    private final Map<String, String> configIds = new ConcurrentHashMap<String, String>();

    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    /** Makes the worker threads if there are none (again after shutdown()). */
    public static synchronized void start() {
        if (pool == null || pool.isShutdown())
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "upnp-control");
                t.setDaemon(true);
                return t;
            });
    }

    public static synchronized void shutdown() {
        if (pool != null)
            pool.shutdown();
    }

    private static synchronized void execute(Runnable task) {
        start();
        pool.execute(task);
    }

    /** Searches all devices; a search asked for while another waits to start is the same search. */
    public void c() {
        if (searchQueued.compareAndSet(false, true))
            execute(() -> {
                searchQueued.set(false);
                search();
            });
    }

    /** Searches the devices the target names; this stand-in knows only "all". */
    public void a(f searchTarget) {
        // This stub ignores the search target and searches every listed device, unlike Cling,
        // which sends an M-SEARCH for that target only.
        c();
    }

    /** Runs an ActionCallback, or subscribes a controlpoint.d, on the worker threads. */
    public void a(Object callback) {
        if (callback instanceof ActionCallback)
            execute((ActionCallback) callback);
        else if (callback instanceof d)
            execute(() -> subscribe((d) callback));
        else
            throw new IllegalArgumentException("Neither an action nor a subscription: " + callback);
    }

    /**
     * In this stub, devices come only from the description URLs listed in the aidu.upnp.devices
     * system property, and each search fetches them again over HTTP; Cling finds devices by SSDP
     * multicast search and announcements.
     */
    private synchronized void search() {
        for (String spec : System.getProperty(DEVICES_PROPERTY, "").split(",")) {
            String text = spec.trim();
            if (text.isEmpty())
                continue;
            RemoteDevice known = null;
            for (Device device : registry.getDevices())
                if (device.a().getDescriptorURL().toString().equals(text))
                    known = (RemoteDevice) device;
            RemoteDevice found;
            boolean renewed = false;
            try {
                URL url = new URL(text);
                Element root = parse(get(url)).getDocumentElement();
                renewed = known != null && known.a().a().equals(text(child(root, "device"), "UDN"));
                if (renewed && root.getAttribute("configId").equals(configIds.get(text)))
                    continue; // still there
                String base = text(root, "URLBase");
                found = describe(child(root, "device"), url, base.isEmpty() ? url : new URL(base));
                configIds.put(text, root.getAttribute("configId"));
            } catch (Exception e) {
                found = null;
            }
            if (known != null && !(renewed && found != null))
                registry.c(known);
            if (found != null)
                registry.addDevice(found); // a device announced anew (new configId) replaces the one it was, told as added
        }
    }

    private static RemoteDevice describe(Element e, URL descriptor, URL base) throws Exception {
        List<Service> services = new ArrayList<Service>();
        for (Element s : children(child(e, "serviceList"), "service")) {
            Map<String, List<String>> actions = new LinkedHashMap<String, List<String>>();
            Element scpd = parse(get(new URL(base, text(s, "SCPDURL")))).getDocumentElement();
            for (Element action : children(child(scpd, "actionList"), "action")) {
                List<String> in = new ArrayList<String>();
                for (Element arg : children(child(action, "argumentList"), "argument"))
                    if ("in".equalsIgnoreCase(text(arg, "direction")))
                        in.add(text(arg, "name"));
                actions.put(text(action, "name"), in);
            }
            services.add(new Service(text(s, "serviceType"), text(s, "serviceId"), new URL(base, text(s, "controlURL")),
                    new URL(base, text(s, "eventSubURL")), actions));
        }
        List<Device> embedded = new ArrayList<Device>();
        for (Element child : children(child(e, "deviceList"), "device"))
            embedded.add(describe(child, descriptor, base));
        String manufacturerURL = text(e, "manufacturerURL");
        DeviceDetails details = new DeviceDetails(text(e, "friendlyName"), new DeviceDetails.ManufacturerDetails(text(e, "manufacturer"),
                manufacturerURL.isEmpty() ? null : URI.create(manufacturerURL)), text(e, "serialNumber"));
        return new RemoteDevice(new DeviceIdentity(text(e, "UDN"), descriptor), text(e, "deviceType"), details,
                services.toArray(new Service[0]), embedded.toArray(new Device[0]));
    }

    private static InputStream get(URL url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setConnectTimeout(CONNECT_TIMEOUT);
        con.setReadTimeout(READ_TIMEOUT);
        return con.getInputStream();
    }

    private void subscribe(d callback) {
        String path = "/event/" + nextPath.incrementAndGet();
        synchronized (callback) {
            try {
                String callbackURL = "<http://" + eventServer().getInetAddress().getHostAddress() + ":" + eventServer().getLocalPort() + path + ">";
                subscriptions.put(path, callback);
                URL url = callback.getService().getEventSubURL();
                int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
                Map<String, String> head;
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(url.getHost(), port), CONNECT_TIMEOUT);
                    socket.setSoTimeout(READ_TIMEOUT);
                    // The subscription asks for 1800 seconds, and this stub never renews it or
                    // unsubscribes; Cling's registry renews remote subscriptions before they
                    // expire.
                    socket.getOutputStream().write(("SUBSCRIBE " + url.getFile() + " HTTP/1.1\r\nHOST: " + url.getHost() + ":" + port
                            + "\r\nCALLBACK: " + callbackURL + "\r\nNT: upnp:event\r\nTIMEOUT: Second-1800\r\nContent-Length: 0\r\n"
                            + "Connection: close\r\n\r\n").getBytes("ISO-8859-1"));
                    head = readHead(socket.getInputStream());
                }
                String[] status = head.get("").split(" ");
                if (status.length < 2 || !status[1].equals("200") || head.get("sid") == null)
                    throw new IOException("Subscription refused: " + head.get(""));
                callback.subscription.setSubscriptionId(head.get("sid"));
                callback.c(callback.subscription);
            } catch (IOException e) {
                subscriptions.remove(path);
                callback.a();
            }
        }
    }

    private static synchronized ServerSocket eventServer() throws IOException {
        if (eventServer == null) {
            // The event server here listens only on the loopback address, so only a device on this
            // host can reach the callback URL; Cling's stream server listens on the network
            // interfaces it uses.
            eventServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(ControlPoint::receiveEvents, "upnp-events");
            t.setDaemon(true);
            t.start();
        }
        return eventServer;
    }

    /** Answers each NOTIFY, then hands its property set to the subscription it was sent to. */
    private static void receiveEvents() {
        while (true) {
            String path;
            Map<String, String> head;
            byte[] body;
            try (Socket socket = eventServer.accept()) {
                socket.setSoTimeout(READ_TIMEOUT);
                InputStream in = socket.getInputStream();
                head = readHead(in);
                body = new byte[Integer.parseInt(head.containsKey("content-length") ? head.get("content-length") : "0")];
                for (int n = 0, r; n < body.length; n += r)
                    if ((r = in.read(body, n, body.length - n)) < 0)
                        throw new IOException("Event cut short");
                String[] request = head.get("").split(" ");
                path = request.length > 1 ? request[1] : "";
                boolean known = request[0].equals("NOTIFY") && subscriptions.containsKey(path);
                socket.getOutputStream().write((known ? "HTTP/1.1 200 OK" : "HTTP/1.1 412 Precondition Failed")
                        .concat("\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
                if (!known)
                    continue;
            } catch (Exception e) {
                if (eventServer.isClosed())
                    return;
                continue;
            }
            try {
                deliver(subscriptions.get(path), head, body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void deliver(d callback, Map<String, String> head, byte[] body) throws Exception {
        Map<String, a_2> values = new LinkedHashMap<String, a_2>();
        for (Element property : children(parse(new ByteArrayInputStream(body)).getDocumentElement(), "property"))
            for (Element variable : children(property, null))
                values.put(name(variable), new a_2(variable.getTextContent()));
        long seq = head.containsKey("seq") ? Long.parseLong(head.get("seq")) : callback.nextSeq;
        synchronized (callback) {
            if (callback.subscription.f() == null)
                callback.subscription.setSubscriptionId(head.get("sid"));
            callback.subscription.setCurrentValues(values);
            if (seq > callback.nextSeq)
                callback.a(callback.subscription);
            callback.nextSeq = seq + 1;
            callback.b(callback.subscription);
        }
    }

    /** Reads a start line (under key "") and headers (lower-case names) up to the empty line. */
    private static Map<String, String> readHead(InputStream in) throws IOException {
        Map<String, String> head = new LinkedHashMap<String, String>();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0; ) {
            if (c != '\n') {
                line.write(c);
                continue;
            }
            String text = line.toString("ISO-8859-1").trim();
            line.reset();
            if (text.isEmpty())
                break;
            int colon = text.indexOf(':');
            if (head.isEmpty())
                head.put("", text);
            else if (colon > 0)
                head.put(text.substring(0, colon).trim().toLowerCase(), text.substring(colon + 1).trim());
        }
        if (!head.containsKey(""))
            throw new IOException("No HTTP message");
        return head;
    }

    static Document parse(InputStream in) throws Exception {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
    }

    static String name(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
    }

    /** The direct child elements of e with that local name (all of them for null); none for a null e. */
    static List<Element> children(Element e, String name) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (name == null || name.equals(name((Element) n))))
                list.add((Element) n);
        return list;
    }

    static Element child(Element e, String name) {
        List<Element> list = children(e, name);
        return list.isEmpty() ? null : list.get(0);
    }

    static Element firstChild(Element e) {
        return child(e, null);
    }

    private static String text(Element e, String name) {
        Element c = child(e, name);
        return c == null ? "" : c.getTextContent().trim();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }
}

// Stand-in: the speakers' firmware update server (a host program, JDK only), written from this project's calls: the speaker's
// GetUpdateServer answer (http://fwupdate.vendor.example:8020/wifi_audio_image_v2, also the app's fallback; stubs/hosts maps
// the name here), utils.FirmwareUpdateWithApp.FirmwareChecker and its download service, and the stand-in speaker's update
// check. Under /wifi_audio_image_v2/ it serves:
//   products.xml                   <productList><product><UUID>uuid8</UUID><productid>id</productid><major-url>..</major-url></product>..
//   <productid>/product.xml        <product><ver-url>../version.txt</ver-url><image-url>../<productid>_<release>.bin</image-url></product>
//   <productid>/version.txt        the version, a line "release", the release number (the checker compares releases)
//   <productid>/<productid>_<release>.bin   the image, made in memory: first line "FIRMWARE <productid> <version> <release>",
//                                  filler bytes, the CRC-32 of all that in the last 4 bytes (the speaker checks it)
// The small data set: one product, the stand-in speaker's, with a newer release than it reports (4.2.8020, 20261201), for
// the speakers of the tests (uuid 5a1e0000-...) and of README's first command (FF31F09E-...).
package standin.firmware;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import standin.StandInServer;

public final class FirmwareStandIn {
    static final String ROOT = "/wifi_audio_image_v2/";
    static final int PORT = 8020;
    /** productid, version, release, UUID prefixes of the speakers it is for. */
    static final String[] PRODUCT = {"standin_speaker", "4.2.8120", "20261214", "5a1e0000", "FF31F09E"};
    static final byte[] IMAGE = image(PRODUCT[0], PRODUCT[1], PRODUCT[2], 256 * 1024);

    private final HttpServer server;

    private FirmwareStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on port 8020 of the given loopback address. */
    public static FirmwareStandIn start(String ip) throws IOException {
        HttpServer server = StandInServer.create(ip, PORT, "firmware-standin");
        server.createContext(ROOT, FirmwareStandIn::handle);
        server.start();
        return new FirmwareStandIn(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "127.0.1.30");
    }

    static byte[] image(String product, String version, String release, int size) {
        ByteBuffer b = ByteBuffer.allocate(size);
        b.put(("FIRMWARE " + product + " " + version + " " + release + "\n").getBytes(StandardCharsets.UTF_8));
        for (int i = b.position(); i < size - 4; i++) b.put((byte) (i * 31 + release.hashCode()));
        CRC32 crc = new CRC32();
        crc.update(b.array(), 0, size - 4);
        return b.putInt((int) crc.getValue()).array();
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + ROOT; // the name the client used
        String dir = PRODUCT[0] + "/", bin = PRODUCT[0] + "_" + PRODUCT[2] + ".bin";
        byte[] body = null;
        if (path.equals("products.xml")) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<productList>\n");
            for (int i = 3; i < PRODUCT.length; i++)
                xml.append("<product><UUID>").append(PRODUCT[i]).append("</UUID><productid>").append(PRODUCT[0])
                        .append("</productid><major-url>").append(base).append(dir).append("product.xml</major-url></product>\n");
            body = xml.append("</productList>\n").toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.equals(dir + "product.xml")) {
            body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<product><ver-url>" + base + dir + "version.txt</ver-url><image-url>"
                    + base + dir + bin + "</image-url></product>\n").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals(dir + "version.txt")) {
            body = (PRODUCT[1] + "\nrelease\n" + PRODUCT[2] + "\n").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals(dir + bin)) {
            body = IMAGE;
        }
        ex.getResponseHeaders().set("Content-Type", body == IMAGE ? "application/octet-stream" : path.endsWith(".xml") ? "text/xml" : "text/plain");
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }
}

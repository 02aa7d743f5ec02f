// Stand-in: a Wi-Fi multiroom speaker (a device host program, JDK only). It keeps one speaker's state and serves, on its
// own loopback address, the UPnP MediaRenderer (port 49152: AVTransport, RenderingControl, PlayQueue, MediaManager, with
// LastChange events) and the speaker's HTTP API (port 80: /httpapi.asp?command=...). Several can run at once.
package standin.speaker;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class SpeakerStandIn {
    private final SpeakerState state;
    private HttpServer upnp, api;
    private final ExecutorService workers, notifier;
    private final ScheduledExecutorService ticker;

    private SpeakerStandIn(String ip, String name, String uuid, boolean setup) {
        state = new SpeakerState(ip, name, uuid, setup);
        ThreadFactory daemons = new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "speaker-" + state.ip);
                t.setDaemon(true);
                return t;
            }
        };
        workers = Executors.newCachedThreadPool(daemons);
        notifier = Executors.newSingleThreadExecutor(daemons);
        ticker = Executors.newSingleThreadScheduledExecutor(daemons);
    }

    /** Starts a speaker on ip (127.0.0.x) that is on the network. */
    public static SpeakerStandIn start(String ip, String name, String uuid) throws IOException {
        return start(ip, name, uuid, false);
    }

    /** Starts a speaker; in setup mode it is on no network until a setup client hands it one (HttpApi: smartLinkConfig, wlanConnectApEx). */
    public static SpeakerStandIn start(String ip, String name, String uuid, boolean setup) throws IOException {
        final SpeakerStandIn sp = new SpeakerStandIn(ip, name, uuid, setup);
        Upnp u = new Upnp(sp.state, sp.notifier);
        sp.state.listener = u;
        sp.upnp = HttpServer.create(new InetSocketAddress(ip, Upnp.PORT), 50);
        try {
            sp.api = HttpServer.create(new InetSocketAddress(ip, 80), 50);
        } catch (IOException e) {
            sp.upnp.stop(0);
            throw e;
        }
        sp.upnp.createContext("/", u);
        sp.upnp.setExecutor(sp.workers);
        sp.api.createContext("/", new HttpApi(sp.state));
        sp.api.setExecutor(sp.workers);
        try { // the servers' dispatcher threads take the daemon flag of the thread that starts them
            sp.workers.submit(new Runnable() {
                public void run() {
                    sp.upnp.start();
                    sp.api.start();
                }
            }).get();
        } catch (Exception e) {
            throw new IOException(e);
        }
        // No audio plays in this stub: the state's clock is checked every 500 ms, so a track ends
        // up to half a second late, whereas a real speaker moves on when its audio runs out.
        sp.ticker.scheduleAtFixedRate(new Runnable() {
            public void run() {
                sp.state.tick();
            }
        }, 500, 500, TimeUnit.MILLISECONDS);
        sp.ticker.scheduleWithFixedDelay(new Runnable() { // asks the update server for newer firmware
            public void run() {
                sp.workers.execute(new Runnable() {
                    public void run() {
                        sp.state.checkUpdate();
                    }
                });
            }
        }, 0, 10, TimeUnit.SECONDS);
        SpeakerState.HOTSPOTS.put(sp.state.hotspot, sp.state);
        return sp;
    }

    /** Backup mode: the speaker runs its backup firmware (the version reads "...-backup"; the app then offers to point it at a
     *  router and upgrade it) until an upgrade installs a release. */
    public SpeakerStandIn backup() {
        synchronized (state) {
            state.firmware = state.firmware + "-backup";
        }
        return this;
    }

    /** How often the speaker was asked for its upgrade state (getUpgradeStatus). */
    public int upgradeStatusReads() {
        synchronized (state) {
            return state.upgradeStatusReads;
        }
    }

    public String descriptionUrl() {
        return "http://" + state.ip + ":" + Upnp.PORT + "/description.xml";
    }

    public void stop() {
        SpeakerState.HOTSPOTS.remove(state.hotspot);
        ticker.shutdownNow();
        upnp.stop(0);
        api.stop(0);
        notifier.shutdownNow();
        workers.shutdownNow();
    }

    /** java standin.speaker.SpeakerStandIn 127.0.0.2 "Living room" uuid:... [setup|backup] */
    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: SpeakerStandIn <127.0.0.x> <name> <uuid> [setup|backup]");
            System.exit(2);
        }
        SpeakerStandIn sp = start(args[0], args[1], args[2], args.length > 3 && args[3].equals("setup"));
        if (args.length > 3 && args[3].equals("backup")) sp.backup();
        System.out.println("speaker " + args[1] + " at " + sp.descriptionUrl() + " and http://" + args[0] + "/httpapi.asp");
        Thread.sleep(Long.MAX_VALUE);
    }
}

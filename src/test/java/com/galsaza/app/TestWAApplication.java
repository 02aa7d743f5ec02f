/*
 * Prepares the process before the app starts. onCreate brings up a SpeakerStandIn on the first
 * free loopback host, starts the servers in startServices once per JVM and clears the app's
 * singletons. It then publishes the speaker's description URL in the aidu.upnp.devices property
 * and registers the Cling AndroidUpnpServiceImpl binder for bindService. super.onCreate runs last,
 * so WAApplication finds all of this in place.
 */
package com.galsaza.app;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import standin.speaker.SpeakerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start and of the job tests: one stand-in speaker runs on a loopback address, the UPnP
 * setting names it, and the UPnP service is registered for bindService as Android would, before WAApplication's own
 * onCreate runs.
 */
public class TestWAApplication extends WAApplication {

    static final String SPEAKER_NAME = "Living room";
    /**
     * Static, so one speaker serves every test in the JVM; once it is set, later application
     * instances skip the loop in onCreate.
     */
    public static SpeakerStandIn speaker;

    /**
     * Guards startServices so its servers start once per JVM, not once per application instance.
     */
    static boolean servicesStarted;

    /** The online services' stand-ins, each at the address stubs/hosts gives its host names (one that is taken already serves). */
    static void startServices() {
        if (servicesStarted) {
            return;
        }
        servicesStarted = true;
        start(() -> standin.charts.ChartsStandIn.start("127.0.1.1"));
        start(() -> standin.tunein.TuneInStandIn.start("127.0.1.24"));
        start(() -> standin.iheart.IHeartStandIn.start("127.0.1.25"));
        start(() -> standin.qingting.QingtingStandIn.start("127.0.1.26"));
        start(() -> standin.ximalaya.XimalayaStandIn.start("127.0.1.27"));
        start(() -> standin.firmware.FirmwareStandIn.start("127.0.1.30"));
        start(() -> standin.tidal.TidalStandIn.start("127.0.1.28"));
    }

    /**
     * Runs one server start. A BindException hands it to a daemon thread that retries every 100
     * ms, and any other exception fails the run wrapped in IllegalStateException.
     */
    static void start(java.util.concurrent.Callable<?> server) {
        try {
            server.call();
        } catch (java.net.BindException taken) {
            // started by another run on this machine: this run takes the address over once that run ends
            Thread takeOver = new Thread(() -> {
                for (boolean started = false; !started; ) {
                    try {
                        Thread.sleep(100);
                        server.call();
                        started = true;
                    } catch (java.net.BindException stillTaken) {
                        // that run still serves
                    } catch (Exception e) {
                        // Any failure other than a taken address ends the retries.
                        started = true;
                    }
                }
            });
            // A daemon thread, so one still waiting for its address does not keep the JVM alive.
            takeOver.setDaemon(true);
            takeOver.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test starts as a fresh install: the app keeps its database and its source list (with the file path of the
     * first test's files directory) in process-wide singletons, which would otherwise carry over between tests.
     */
    static void freshInstall() {
        try {
            for (String[] f : new String[][] {{"com.galsaza.database.DatabaseHelper", "instance"},
                    {"com.galsaza.database.DatabaseHelper", "database"}, {"com.galsaza.player.config.SourceStore2", "instance"}}) {
                // Each static field is set to null through reflection, so its next use builds it
                // anew; a renamed class or field fails as IllegalStateException.
                java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        // The first free loopback address from 127.0.0.2 on, in case another run holds one.
        for (int host = 2; speaker == null; host++) {
            try {
                speaker = SpeakerStandIn.start("127.0.0." + host, SPEAKER_NAME, "uuid:5a1e0000-0000-4000-8000-000000000002");
            } catch (java.io.IOException e) {
                // Hosts 2 through 9 are tried, eight in all, and the last IOException fails the
                // run.
                if (host == 9) {
                    throw new IllegalStateException(e);
                }
            }
        }
        startServices();
        freshInstall();
        // Set before super.onCreate; GroupJoinTest appends a second URL to it after a comma.
        System.setProperty("aidu.upnp.devices", speaker.descriptionUrl());
        // The service goes through create, and onBind(null) gives the binder that it hands out.
        IBinder binder = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get().onBind(null);
        // Any bindService with an intent for AndroidUpnpServiceImpl then receives this binder, as
        // a real bound service would deliver it.
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent(this, AndroidUpnpServiceImpl.class),
                new ComponentName(this, AndroidUpnpServiceImpl.class), binder);
        super.onCreate();
    }
}

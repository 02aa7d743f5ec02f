package com.galsaza.app;

import android.view.View;

import com.galsaza.store.AppStatus;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;

/**
 * Base of the job tests: the app runs as the start runs it (TestWAApplication: WAApplication with one stand-in speaker),
 * and the speaker's own state is read back through its HTTP API, as another app on the network would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWAApplication.class)
public abstract class JobTest {

    /** The main screen, past the first-start intro, once the stand-in speaker is the active device. */
    protected static MusicContentPagersActivity openMain() throws Exception {
        AppStatus.markStarted();
        final MusicContentPagersActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        waitUntil("the speaker is found and active", new Callable<Boolean>() {
            public Boolean call() {
                return WAApplication.instance.activeDevice != null;
            }
        });
        return main;
    }

    /** Runs the main looper, the app's timers and the network threads until the condition holds (at most 20 s). */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting until " + what);
    }

    /** The stand-in speaker's loopback address. */
    protected static String speakerIp() {
        return java.net.URI.create(TestWAApplication.speaker.descriptionUrl()).getHost();
    }


    /** The speaker's answer to one HTTP API command, e.g. getPlayerStatus. */
    protected static String speakerApi(String command) throws Exception {
        URL url = new URL("http://" + speakerIp() + "/httpapi.asp?command=" + URLEncoder.encode(command, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        } finally {
            c.disconnect();
        }
    }

    protected static View view(android.app.Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }
}

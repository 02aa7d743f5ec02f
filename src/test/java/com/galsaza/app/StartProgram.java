/*
 * Plays the app's start as a user would under Robolectric. show builds each started activity from
 * its intent, idles the main looper and saves a screenshot, and click finds views by resource-id
 * name and idles again so that posted work runs. nextStarted drains the intents the splash screen
 * starts, one at a time. waitForText and turnTo poll or advance the looper before the device and
 * pager pages are checked. Every shot is drawn at a fixed 480x800 and overwrites a file of the
 * same name.
 */
package com.galsaza.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the program under Robolectric, its host here, with one stand-in speaker
 * (TestWAApplication). The launcher activity that the manifest names starts; as a user would, it presses the splash
 * screen's search button, leaves the add-a-speaker page that opens on top, waits for the device page to list the
 * speaker, then turns to the menu and player pages, saving a screenshot of each screen under target/screens/ (the
 * screen is 480x800, the size of the shots).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWAApplication.class, qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage resolves the launcher activity from the manifest and gives an
        // intent with an explicit component, which show needs for its Class.forName.
        Activity splash = show(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg), "1-splash");
        click(splash, "vsplash_search");
        Intent first = nextStarted(splash);
        // Both starts are read before any waiting, because the first may be queued already while
        // the second is still on its way.
        Intent second = nextStarted(splash);
        // The add-a-speaker page is started from a thread of its own.
        for (int i = 0; second == null && i < 50; i++) {
            // At most 50 tries of 100 ms, about 5 s; a miss is left for the asserts below to
            // report.
            Thread.sleep(100);
            second = nextStarted(splash);
        }
        assertNotNull("the search button opens the main screen", first);
        assertNotNull("the add-a-speaker page opens on top", second);
        // The two intents can arrive in either order, so they are swapped until first names
        // MusicContentPagersActivity; the cast below depends on that.
        if (!first.getComponent().getClassName().equals(MusicContentPagersActivity.class.getName())) {
            Intent swap = first;
            first = second;
            second = swap;
        }
        MusicContentPagersActivity main = (MusicContentPagersActivity) show(first, "2-main");
        Intent onTop = second;
        Activity add = show(onTop, "3-add-speaker");
        // Pressing back on the add-a-speaker page and then idling lets the main screen come back
        // to the front before its views are used.
        add.onBackPressed();
        ShadowLooper.idleMainLooper();
        View intro = main.findViewById(id(main, "vimg_know"));
        // vimg_know is clicked only when it is shown, so the run works whether or not it appears.
        if (intro.isShown()) {
            intro.performClick();
        }
        assertTrue("the device page lists the stand-in speaker",
                waitForText(main.findViewById(id(main, "vdslv")), TestWAApplication.SPEAKER_NAME));
        screenshot(main, "4-devices");
        turnTo(main, 0, "5-menu");
        turnTo(main, 1, "6-player");
    }

    /** Turns the main screen to a page, lets the pager's scroll run its time out, and saves the screen. */
    static void turnTo(MusicContentPagersActivity main, int page, String name) throws Exception {
        main.showPage(page);
        // Idling one second of looper time lets the scroll finish; a pager 480 px wide must then
        // sit at scrollX 0 on page 0 and at 480 on page 1.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screenshot(main, name);
        View pager = main.findViewById(id(main, "vpager"));
        assertEquals("the pager settles on page " + page, page * pager.getWidth(), pager.getScrollX());
    }

    /**
     * Each call takes one intent off a queue, the activity's first and then the application's, and
     * gives null when both are empty.
     */
    static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static Activity show(Intent intent, String name) throws Exception {
        // The intent must name a component; an unknown class name throws ClassNotFoundException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        screenshot(activity, name);
        return activity;
    }

    /**
     * getIdentifier gives 0 for an unknown name and findViewById then gives null, so callers fail
     * with a NullPointerException on a mistyped id.
     */
    static int id(Activity activity, String idName) {
        return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    }

    static void click(Activity activity, String idName) {
        activity.findViewById(id(activity, idName)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the app's timers and the UPnP threads run (up to 30 s) until the view or one inside it shows the text. */
    static boolean waitForText(View root, String text) throws InterruptedException {
        // 300 rounds of 100 ms make the 30 s; idling comes before each check, so text posted
        // during the last sleep is seen.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (hasText(root, text)) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    static boolean hasText(View view, String text) {
        // A TextView counts only while it is shown, that is, visible with all its parents and
        // attached, so hidden rows never match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Exact 480x800 specs and a layout at the origin fix the size whatever the host window
        // reports, so every shot fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

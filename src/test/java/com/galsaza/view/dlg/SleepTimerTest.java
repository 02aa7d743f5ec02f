/*
 * Works the speaker's sleep timer through the device page's settings popup, as a finger would.
 * Touch events go to the popup's root view at the places where the timer row and its range bar are
 * laid out. The result is checked on the speaker with getShutdown. deviceRow finds the Living room
 * row, and id resolves view names in the app package. The test sets 15 minutes, then turns the
 * timer off and watches that the countdown text stays cleared.
 */
package com.galsaza.view.dlg;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11, the sleep timer: the device menu's timer row sets the speaker's shutdown time. */
public class SleepTimerTest extends JobTest {

    @Test
    public void timerRowSetsTheSpeakersShutdown() throws Exception {
        speakerApi("setShutdown:-1");
        final MusicContentPagersActivity main = openMain();
        final ListView devices = (ListView) view(main, "vdslv");
        waitUntil("the device page lists the speaker", () -> deviceRow(main, devices) != null);
        deviceRow(main, devices).findViewById(id("vmenu_setting_device")).performClick();
        ShadowLooper.idleMainLooper();
        // The settings button opens a PopupWindow rather than an activity, so Robolectric's latest
        // popup is that menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The timer row is found by its tag, not by an id.
        final View timer = menu.getContentView().findViewWithTag("getShutdownView");
        assertTrue("the menu has the timer row", timer != null);
        View bar = timer.findViewById(id("alarm_rangebar"));
        View row = timer.findViewById(id("dlg_shutdown_relative")); // a finger taps the timer row where it is laid out
        int[] at = new int[2];
        row.getLocationInWindow(at);
        View window = menu.getContentView().getRootView();
        long down = SystemClock.uptimeMillis();
        // Coordinates are relative to the window, so events go to the popup's root view and
        // hit-testing picks the row where it lies.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("the tapped timer row shows the range bar", View.VISIBLE, bar.getVisibility());
        bar.getLocationInWindow(at); // a finger taps the bar where it is laid out, on its line at 2/3 of its height
        // The six marks spread over the bar's width less 48, in five equal gaps: on a 528-wide bar
        // they sit at 24, 120, 216, 312, 408 and 504, so the second is at 120.
        float x = at[0] + 24 + (bar.getWidth() - 48) / 5f, y = at[1] + bar.getHeight() * 2 / 3f; // the second of six marks: "15 min"
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil("the speaker turns off in 15 minutes", () -> {
            // The remaining time compares against 14*60 and 15*60, so it is in seconds: 841 to 900
            // means the 15 minute mark was chosen.
            long left = Long.parseLong(speakerApi("getShutdown").trim());
            return left > 14 * 60 && left <= 15 * 60;
        });
        final TextView shown = (TextView) timer.findViewById(id("valarm_timedown"));
        // Either mm:ss or hh:mm:ss text is accepted, as long as 14 minutes remain.
        waitUntil("the row counts down", () -> shown.getText().toString().startsWith("14:") || shown.getText().toString().startsWith("00:14:"));

        now = SystemClock.uptimeMillis(); // the first mark turns the timer off
        // at[0] + 24 is the first mark, at the bar's left end.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 24, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 24, y, 0));
        waitUntil("the speaker's timer is off", () -> speakerApi("getShutdown").trim().equals("0"));
        waitUntil("the row's time is cleared", () -> shown.getText().length() == 0);
        // Advancing the main looper three seconds lets any countdown still scheduled run; the text
        // must stay empty afterwards.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS); // the old countdown would tick
        assertEquals("the row stays blank once the timer is off", "", shown.getText().toString());
    }

    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.galsaza.AiDu");
    }

    static View deviceRow(MusicContentPagersActivity main, ListView devices) {
        // Only the rows laid out now are children, so a row not yet drawn gives null and the
        // caller's wait tries again.
        for (int i = 0; i < devices.getChildCount(); i++) {
            View row = devices.getChildAt(i);
            View status = row.findViewById(id("vmenu_setting_device"));
            if (status != null && com.galsaza.view.pagesmsccontent.DeviceGroupingTest.shows(row, "Living room")) {
                return row;
            }
        }
        return null;
    }
}

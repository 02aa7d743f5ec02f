/*
 * Uses the device page with a second speaker, Kitchen, started on its own loopback address and
 * added to the UPnP list before the main screen opens. The test reads and sets Kitchen's volume
 * and channel from its row, then groups it with the first speaker by a simulated long-press drag.
 * It pauses the group, and ungroups it by dragging onto the row whose role is "end release".
 * Results are checked through each speaker's HTTP API and the SortViewAdapter's item roles. The
 * helpers find visible rows by their text and send raw touch events to the ListView.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.SeekBar;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SortViewAdapter;
import com.galsaza.app.JobTest;
import com.galsaza.model.DeviceItem;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import standin.speaker.SpeakerStandIn;

import static org.junit.Assert.assertTrue;

/**
 * Job 2, the device page with a second speaker: its row's slider shows that speaker's volume; the slider and cover set
 * its volume and channel, dragging it onto the first speaker groups them, "pause all" pauses the group, dragging it onto the release row
 * ungroups them.
 */
public class DeviceGroupingTest extends JobTest {

    /** Starts a second stand-in speaker, Kitchen, at the first free loopback address from 127.0.0.first, for the search to find. */
    static SpeakerStandIn startKitchen(int first) throws java.io.IOException {
        // The loop has no end condition; it ends by returning a started speaker or by rethrowing
        // after ten addresses, from first to first plus 9.
        for (int host = first; ; host++) {
            try {
                // The UUID suffix comes from first, not from host, so startKitchen(21) always
                // gives a UUID ending in 21, whatever address was free.
                SpeakerStandIn kitchen = SpeakerStandIn.start("127.0.0." + host, "Kitchen", "uuid:5a1e0000-0000-4000-8000-0000000000" + first);
                // The description URL is appended to the device list property, which the app's
                // search reads.
                System.setProperty("aidu.upnp.devices", System.getProperty("aidu.upnp.devices") + "," + kitchen.descriptionUrl());
                return kitchen;
            } catch (java.io.IOException taken) {
                if (host == first + 9) {
                    throw taken;
                }
            }
        }
    }

    @Test
    public void rowsSetVolumeChannelAndGroup() throws Exception {
        SpeakerStandIn kitchen = startKitchen(21);
        final String kitchenIp = java.net.URI.create(kitchen.descriptionUrl()).getHost();
        try {
            MusicContentPagersActivity main = openMain();
            final ListView list = (ListView) view(main, "vdslv");
            // The ListView's adapter is a HeaderViewListAdapter, so it is unwrapped to reach
            // SortViewAdapter's items and pager.
            final SortViewAdapter rows = (SortViewAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            waitUntil("the page lists both speakers", () -> rowOf(list, "Kitchen") != null && rowOf(list, "Living room") != null);
            // The expected volume is read from the slider's progress at each poll, so this passes
            // once the row's slider and the speaker agree.
            waitUntil("the kitchen's bar shows its volume", () -> api(kitchenIp, "getPlayerStatus").contains("\"vol\":\""
                    + ((SeekBar) rowOf(list, "Kitchen").findViewById(R.id.vdevice_select_volseeker)).getProgress() + "\""));

            slide((SeekBar) rowOf(list, "Kitchen").findViewById(R.id.vdevice_select_volseeker), 55);
            waitUntil("the kitchen's volume is 55", () -> api(kitchenIp, "getPlayerStatus").contains("\"vol\":\"55\""));
            rowOf(list, "Kitchen").findViewById(R.id.vsong_album).performClick(); // stereo -> left
            waitUntil("the kitchen plays the left channel", () -> api(kitchenIp, "getPlayerStatus").contains("\"ch\":\"0\""));

            playList("Party", "One", "Two");
            // The living room speaker already plays a list, so the group has something to play
            // when pause all is tested.
            drag(list, rowOf(list, "Kitchen"), rowOf(list, "Living room"));
            waitUntil("the kitchen joins the living room's group", () -> speakerApi("multiroom:getSlaveList").contains(kitchenIp));
            // Both conditions are checked in the same poll: the pager must not be syncing, and the
            // adapter item for Kitchen must have the slave role.
            waitUntil("the page shows the kitchen in the group", () -> !rows.pager.syncing && role(rows, "Kitchen").equals("slave"));

            waitUntil("the app sees the group playing", () -> com.galsaza.source.SourceManager.getInstance().getStateHolder().isPlaying());
            view(main, "vpauseall").performClick();
            waitUntil("pause all pauses the group", () -> speakerApi("getPlayerStatus").contains("\"status\":\"pause\""));

            View release = null;
            for (int i = 0; release == null && i < list.getChildCount(); i++) {
                // Child i is matched to the adapter item at the first visible position plus i, and
                // the first child whose item has the "end release" role is taken.
                int at = list.getFirstVisiblePosition() + i;
                release = rows.items.get(at).role.equals("end release") ? list.getChildAt(i) : null;
            }
            assertTrue("the page has a release row", release != null);
            drag(list, rowOf(list, "Kitchen"), release);
            waitUntil("the kitchen leaves the group", () -> speakerApi("multiroom:getSlaveList").contains("\"slaves\":0"));
            waitUntil("the page shows the kitchen on its own", () -> !rows.pager.syncing && role(rows, "Kitchen").equals("master"));
        } finally {
            kitchen.stop();
        }
    }

    /** The row that shows the speaker's name. */
    static View rowOf(ListView list, String name) {
        // Only the children on screen are searched, so a row scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static boolean shows(View v, String text) {
        // Walks the view tree depth-first and matches only when a TextView's whole text equals the
        // name.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static String role(SortViewAdapter rows, String name) {
        for (DeviceItem d : rows.items) {
            if (name.equals(d.name)) {
                return d.role;
            }
        }
        // An unknown name returns an empty string, so the role checks in the waits fail instead of
        // throwing.
        return "";
    }

    /** Long-presses a row, moves it over another and lets go, as a finger does. */
    static void drag(ListView list, View from, View to) {
        // Touches the horizontal centre of the dragged row and the vertical centre of each row, in
        // the ListView's coordinates, since the rows' tops are relative to the list.
        float x = from.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from.getTop() + from.getHeight() / 2f, 0));
        // The looper runs past the long-press and tap timeouts plus 100 ms, so the long press has
        // fired before the finger moves.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100, TimeUnit.MILLISECONDS);
        float y = to.getTop() + to.getHeight() / 2f;
        // All events share the same down time, so the list treats them as one gesture, with a
        // single move straight onto the target row.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the release lets the drop's handling run before the caller starts polling.
        ShadowLooper.idleMainLooper();
    }

    static String api(String ip, String command) throws Exception {
        // This is the same whole-body HTTP read as in RouterConnectJobTest, aimed at Kitchen's own
        // address.
        try (InputStream in = new URL("http://" + ip + "/httpapi.asp?command=" + command).openStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}

/*
 * Drives the Qingting FM and Ximalaya pages. openPage shows one of them in the main screen's
 * vfrag, and the test then walks categories to a playable row by waiting for and clicking rows by
 * their visible title. It checks through the speaker's getPlayerStatus that the tapped entry
 * plays. The helpers here look at laid-out list children, and they overload JobTest's row and
 * clickRow with an Activity argument.
 */
package com.galsaza.app;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.qingtingfm.QingtingMainFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.XimalayaMainFragment;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * Jobs 27 and 28: the Ximalaya and Qingting FM pages, opened into the content area as the left menu opens them, browse
 * their services' stand-ins down to a playable list, and a tapped entry plays on the speaker.
 */
public class QingtingXimalayaJobTest extends JobTest {

    @Test
    public void qingtingLiveChannelAndPrograms() throws Exception {
        MusicContentPagersActivity main = openPage(new QingtingMainFragment());
        // This clickRow does not wait, so waiting for Stories makes sure the category rows, Radio
        // among them, are laid out first.
        waitForRow(main, "Stories");
        clickRow(main, "Radio");
        clickRow(main, waitForRow(main, "Shanghai"));
        clickRow(main, waitForRow(main, "Shanghai Pop FM"));
        waitForSpeakerTitle("Shanghai Pop FM");
        // Two steps back leave the region and the channel lists and return to the top category
        // list, where Music is found.
        back(main);
        back(main);
        clickRow(main, waitForRow(main, "Music"));
        clickRow(main, waitForRow(main, "Jazz Hour"));
        // The channel page: its programs, 50 to a page.
        clickRow(main, waitForRow(main, "Jazz Hour episode 2"));
        waitForSpeakerTitle("Jazz Hour episode 2");
        // Once the app sees the episode playing, the page's play button pauses it instead of starting the album again.
        waitUntil("the app sees episode 2 playing", new Callable<Boolean>() {
            public Boolean call() {
                return "Jazz Hour episode 2".equals(WAApplication.instance.activeDevice.playStatus.albumInfo.title)
                        && "PLAYING".equals(WAApplication.instance.activeDevice.playStatus.getState());
            }
        });
        page(main).findViewById(R.id.vplay).performClick();
        // The title must still be episode 2 when paused, which shows vplay paused this episode and
        // did not start another.
        waitUntil("the speaker pauses episode 2", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                JSONObject status = new JSONObject(speakerApi("getPlayerStatus"));
                return "pause".equals(status.optString("status")) && "Jazz Hour episode 2".equals(unhex(status.optString("Title")));
            }
        });
    }

    @Test
    public void ximalayaAlbumTracks() throws Exception {
        MusicContentPagersActivity main = openPage(new XimalayaMainFragment());
        clickRow(main, waitForRow(main, "Audiobooks"));
        waitForRow(main, "Novels");
        // radio_album switches the category page to its album list, where Three Kingdoms is
        // listed.
        page(main).findViewById(R.id.radio_album).performClick();
        clickRow(main, waitForRow(main, "Three Kingdoms"));
        clickRow(main, waitForRow(main, "Three Kingdoms part 3"));
        waitForSpeakerTitle("Three Kingdoms part 3");
    }

    public static MusicContentPagersActivity openPage(Fragment page) throws Exception {
        // openMain first waits for the active speaker, and the source check adds the wait for the
        // play queue controller.
        MusicContentPagersActivity main = openMain();
        // The Ximalaya page loads only once the speaker's play queue controller is there.
        waitUntil("the speaker's controller", new Callable<Boolean>() {
            public Boolean call() {
                return WAApplication.instance.getSource() != null;
            }
        });
        // Each step is followed by idling the looper, so showPage has finished before the page is
        // put into vfrag, and that transaction has run before the caller looks for rows.
        main.showPage(1);
        ShadowLooper.idleMainLooper();
        FragmentNavigator.showFragment(main, R.id.vfrag, page);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The page shown in the content area (vfrag). */
    public static View page(Activity main) {
        Fragment page = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.vfrag);
        return page == null ? null : page.getView();
    }

    /**
     * Casts vlist straight to ListView. Unlike JobTest.pageList, this does not unwrap a
     * pull-to-refresh list.
     */
    static ListView list(Activity main) {
        View page = page(main);
        return page == null ? null : (ListView) page.findViewById(R.id.vlist);
    }

    /**
     * Only laid-out children are checked. The title comes from vtitle, or from vsong_name when
     * there is none, and must be visible and match the text exactly.
     */
    static View row(Activity main, String text) {
        ListView list = list(main);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.vtitle);
            if (title == null) {
                title = (TextView) row.findViewById(R.id.vsong_name);
            }
            if (title != null && title.getVisibility() == View.VISIBLE && text.equals(title.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    public static String waitForRow(final Activity main, final String text) throws Exception {
        waitUntil("a row " + text, new Callable<Boolean>() {
            public Boolean call() {
                ListView list = list(main);
                if (list != null) {
                    // The list is measured and laid out at 480 by 2400 on every round, so adapter
                    // rows that have arrived become child views row can see. Rows below that
                    // height are not found.
                    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 480, 2400);
                }
                return row(main, text) != null;
            }
        });
        // Returns the text, so a call can be nested inside clickRow.
        return text;
    }

    public static void clickRow(Activity main, String text) {
        View row = row(main, text);
        ListView list = list(main);
        int position = list.getPositionForView(row);
        // performClick returns false when the row has no click listener of its own. The tap then
        // goes to the list as an item click at the row's position.
        if (!row.performClick()) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        ShadowLooper.idleMainLooper();
    }

    static void back(Activity main) {
        page(main).findViewById(R.id.vback).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The speaker plays the given title (getPlayerStatus gives it in hex). */
    static void waitForSpeakerTitle(final String title) throws Exception {
        waitUntil("the speaker plays " + title, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return title.equals(unhex(new JSONObject(speakerApi("getPlayerStatus")).optString("Title")));
            }
        });
        // Checked once the title matches, so the speaker must be playing it, not just have it
        // loaded.
        assertEquals("play", new JSONObject(speakerApi("getPlayerStatus")).optString("status"));
    }

    static String unhex(String hex) throws Exception {
        // Each pair of hex digits becomes one byte, and the bytes are decoded as UTF-8. For
        // example, "4A617A7A" gives "Jazz". An empty string gives "", and an odd trailing digit is
        // dropped.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, "UTF-8");
    }
}

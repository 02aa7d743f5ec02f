/*
 * Opens the TTPod page from the menu under zh-rCN and waits until its list is filled, then checks
 * the count and the first and last items. Clicking the first row opens the chart fragment, whose
 * song adapter must fill to exactly 18 songs. Its play button must make the speaker play the first
 * song with an 18-item queue. The chart's back button must then return to TtpodMainFragment, and
 * each wait polls a Callable until it returns true.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.ttpod.TtpodMainFragment;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 16: the menu's TTPod page (offered in the Chinese source set) lists the charts, then the channels; a chart's play
 * button puts its songs in the speaker's queue; its back returns to the TTPod page.
 */
@Config(qualifiers = "zh-rCN")
public class TtpodChartsJobTest extends JobTest {

    @Test
    public void chartPlaysOnTheSpeaker() throws Exception {
        final MusicContentPagersActivity main = openMain();
        final ListView rows = (ListView) openMenu(main, main.getString(R.string.title_ttpod)).getView().findViewById(R.id.vlist);
        // Waiting for Rock, the fourth and last row, means both groups are in before the count of
        // four is asserted.
        waitUntil("charts and channels are listed", new Callable<Boolean>() {
            public Boolean call() {
                return row(rows, "Rock") >= 0;
            }
        });
        assertEquals(4, rows.getCount());
        assertEquals("Hot songs", rows.getAdapter().getItem(0));
        assertEquals("Rock", rows.getAdapter().getItem(3));
        // performItemClick with a null view and position 0 fires the list's item listener for the
        // first row, Hot songs.
        rows.performItemClick(null, 0, 0);
        waitUntil("the chart page opens", new Callable<Boolean>() {
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof TtpodFragment;
            }
        });
        final TtpodFragment chart = (TtpodFragment) main.getSupportFragmentManager().findFragmentById(R.id.vfrag);
        waitUntil("the chart's songs are listed", new Callable<Boolean>() {
            public Boolean call() {
                // The count is compared exactly, so the queue check below can expect exactly 18.
                return chart.songAdapter.getCount() == 18;
            }
        });
        // The first title is taken before play, so the wait can compare it with what the speaker
        // reports.
        final String first = chart.songAdapter.getSongs().get(0).title;
        chart.playButton.performClick();
        waitUntil("the speaker plays the chart", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return first.equals(speakerTitle());
            }
        });
        assertTrue(speakerApi("getPlayerStatus").contains("\"plicount\":\"18\""));
        // the chart's back returns to the TTPod page
        chart.getView().findViewById(R.id.vback).performClick();
        // The back click only queues a fragment transaction; running it now lets the next line see
        // the restored page.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof TtpodMainFragment);
    }
}

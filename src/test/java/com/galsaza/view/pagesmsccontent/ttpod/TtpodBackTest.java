/*
 * Opens the activity and a chart, then presses Back through onKeyDown and runs pending fragment
 * transactions, so the TTPod main fragment is in vfrag before its list is read. Four rows, with
 * "Hot songs" at position 0, show that the view made again got its charts and channels back; the
 * zh-rCN qualifier runs it under the Chinese locale.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.KeyEvent;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The TTPod page keeps its charts and channels when the user comes back to it from a chart (its view is made again). */
@Config(qualifiers = "zh-rCN")
public class TtpodBackTest extends JobTest {

    @Test
    public void backFromAChartListsChartsAndChannelsAgain() throws Exception {
        MusicContentPagersActivity main = openMain();
        openChart(main);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.getSupportFragmentManager().executePendingTransactions();
        TtpodMainFragment page = (TtpodMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.vfrag);
        ListView rows = (ListView) page.getView().findViewById(R.id.vlist);
        assertEquals(4, rows.getCount());
        assertEquals(0, row(rows, "Hot songs"));
    }
}

/*
 * Plays two chart songs by tapping the chart list's rows. After each play it waits until the
 * speaker reports the song and LastPlayedDao holds one more entry. It then opens the recently
 * played page, checks the later song at row 0 and the earlier one at row 1, and replays the
 * earlier one. The zh-rCN qualifier runs the app with Chinese resources, so expected texts are
 * looked up with getString.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SongListAdapter2;
import com.galsaza.app.JobTest;
import com.galsaza.store.LastPlayedDao;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;


import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Job 19: songs the speaker plays go into tb_last_played; My Music's "Recently played" page lists them newest first,
 * and a tap plays one again.
 */
@Config(qualifiers = "zh-rCN")
public class RecentlyPlayedJobTest extends JobTest {

    @Test
    public void playedSongsAreListedAndPlayAgain() throws Exception {
        MusicContentPagersActivity main = openMain();
        ListView songs = openChart(main);
        // The chart list has header views, so its adapter is a HeaderViewListAdapter wrapping
        // SongListAdapter2; positions below refer to the wrapped adapter.
        SongListAdapter2 chart = (SongListAdapter2) ((HeaderViewListAdapter) songs.getAdapter()).getWrappedAdapter();
        // The history arguments 1 and 2 are the counts expected after each play, so the history
        // must start empty.
        String first = play(chart, songs, 1, 1);
        String second = play(chart, songs, 2, 2);

        ListView bars = (ListView) openMenu(main, main.getString(R.string.title_mymusic)).getView().findViewById(R.id.vlist);
        bars.getAdapter().getView(row(bars, main.getString(R.string.my_music_recently_played)), null, bars).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        final ListView list = (ListView) ((RecentlyPlayedFragment) main.getSupportFragmentManager().findFragmentById(R.id.vfrag)).getView().findViewById(R.id.vlist);
        // Newest first: the song played second is at row 0.
        assertEquals(0, row(list, second));
        assertEquals(1, row(list, first));
        // Row 1, the first song played, is tapped to play it again.
        list.getAdapter().getView(1, null, list).performClick();
        waitUntil("the speaker plays " + first + " again", () -> first.equals(speakerTitle()));
    }

    /** Taps the chart's song at the position and waits until the speaker plays it and the history holds it. */
    static String play(SongListAdapter2 chart, ListView songs, int position, final int history) throws Exception {
        // The title is read before the click so the waits can compare it with the speaker and name
        // it in their messages.
        final String title = chart.getSongs().get(position).title;
        chart.getView(position, null, songs).performClick();
        waitUntil("the speaker plays " + title, () -> title.equals(speakerTitle()));
        // The count is compared exactly, so each play must add one entry and no more.
        waitUntil("the history holds " + history + " songs", () -> new LastPlayedDao().getCount() == history);
        return title;
    }
}

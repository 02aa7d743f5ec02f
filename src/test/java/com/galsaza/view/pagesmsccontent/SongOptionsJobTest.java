/*
 * Runs three flows through the options dialog of the third song on a chart. Each time, the dialog
 * is opened by clicking the more button on a freshly built view of that row. Options are picked by
 * their text from the zh-rCN song_options array at indexes 3, 4 and 6, so the array's order is
 * part of the test. Results are checked through AlbumDatabase and by which fragment fills the
 * vfrag container, and the last flow must return to the very same chart fragment instance.
 */
package com.galsaza.view.pagesmsccontent;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SongListAdapter2;
import com.galsaza.app.JobTest;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.AlbumDatabase;
import com.galsaza.store.MusicFolderDao;
import com.galsaza.view.pagesmsccontent.singersongs.SingerSongsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 33: a chart song's "more" button opens the song options; "Add to favourites" stores it in the favourites folder,
 * "Add to playlist" opens the playlists, and picking one files the song there; "Singer" opens the singer's page, whose back
 * returns to the chart.
 */
@Config(qualifiers = "zh-rCN")
public class SongOptionsJobTest extends JobTest {

    @Test
    public void favouriteAndAddToPlaylist() throws Exception {
        MusicContentPagersActivity main = openMain();
        // The folder is created before the chart opens, so the playlists page has it to offer.
        new MusicFolderDao().addFolder("Road trip");
        ListView songs = openChart(main);
        SongListAdapter2 adapter = (SongListAdapter2) ((HeaderViewListAdapter) songs.getAdapter()).getWrappedAdapter();
        AlbumInfo song = adapter.getSongs().get(2);
        SongOptionsFragment chart = (SongOptionsFragment) main.getSupportFragmentManager().findFragmentById(R.id.vfrag);
        String[] options = main.getResources().getStringArray(R.array.song_options);

        // getView with a null convertView builds a fresh row for position 2, the same song the
        // test took from the adapter, and its more button opens that song's options.
        adapter.getView(2, null, songs).findViewById(R.id.vmore).performClick();
        assertTrue(chart.optionsDialog.isShowing());
        clickRow((ListView) chart.optionsDialog.getContentView().findViewById(R.id.vlist), options[3]);
        assertTrue(new AlbumDatabase().existsInFavorites(song));
        // Picking an option closes the dialog, which is why each later flow clicks the more button
        // again.
        assertFalse(chart.optionsDialog.isShowing());

        adapter.getView(2, null, songs).findViewById(R.id.vmore).performClick();
        clickRow((ListView) chart.optionsDialog.getContentView().findViewById(R.id.vlist), options[4]);
        // Whatever fragment now fills vfrag is taken as the playlists page, and its list is
        // searched for the folder by name.
        ListView playlists = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView().findViewById(R.id.vlist);
        clickRow(playlists, "Road trip");
        assertTrue(new AlbumDatabase().existsInFolder(song, "Road trip"));

        // "Singer" opens the song's singer over the chart; the singer page's back returns to the chart
        adapter.getView(2, null, songs).findViewById(R.id.vmore).performClick();
        clickRow((ListView) chart.optionsDialog.getContentView().findViewById(R.id.vlist), options[6]);
        waitUntil("the singer page opens", () -> main.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof SingerSongsFragment);
        main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView().findViewById(R.id.vback).performClick();
        // The back click queues a fragment transaction; running pending transactions makes the pop
        // take effect before the check.
        main.getSupportFragmentManager().executePendingTransactions();
        // assertSame, not instanceof, proves the chart instance came back rather than a new chart.
        assertSame(chart, main.getSupportFragmentManager().findFragmentById(R.id.vfrag));
    }
}

/*
 * Tests the search fragment on its own, added to a bare FragmentActivity with a keyword set, by
 * calling its song and album callbacks directly. Results reach the view through the main looper,
 * so each test idles that looper before reading the result adapter, the empty hint or the search
 * flags. The songs helper builds titles with rising play counts, so display order can be checked
 * by title.
 */
package com.galsaza.view.pagesmsccontent.listing;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.model.AlbumInfo;
import com.galsaza.onlinemusic.MusicApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** How the search page gathers, merges and shows the answers of the online search (AppendListRunnable and the album tab). */
public class SearchResultsTest extends JobTest {

    TtpodSearchFragment page;

    @Before
    public void openPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new TtpodSearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The keyword is set directly on the page; the tests feed results through the callbacks
        // rather than running a search.
        page.keyword = "adele";
    }

    /**
     * Builds songs titled prefix plus i for i from from up to but not including to, with count set
     * to i; songs("song ", 30, 70) gives 40 songs, song 30 to song 69.
     */
    static List<AlbumInfo> songs(String prefix, int from, int to) {
        List<AlbumInfo> list = new ArrayList<AlbumInfo>();
        for (int i = from; i < to; i++) {
            AlbumInfo song = new AlbumInfo();
            song.title = prefix + i;
            song.artist = "Adele";
            song.count = i;
            list.add(song);
        }
        return list;
    }

    /**
     * Returns the titles in the adapter's current order, so tests can check display order.
     */
    List<String> shown() {
        List<String> titles = new ArrayList<String>();
        for (AlbumInfo song : page.getResultAdapter().getItems()) {
            titles.add(song.title);
        }
        return titles;
    }

    @Test
    public void fullPagesAreMergedWithoutRepeatsMostPlayedFirst() {
        // Two pages of 40 overlap on songs 30 to 39, so 40 + 40 - 10 = 70 distinct titles; sorted
        // by count, highest first, song 69 leads and song 0 ends.
        page.songSearchCallback.onPageLoaded(songs("song ", 0, 40), 0);
        ShadowLooper.idleMainLooper();
        page.songSearchCallback.onPageLoaded(songs("song ", 30, 70), 0);
        ShadowLooper.idleMainLooper();
        List<String> titles = shown();
        assertEquals(70, titles.size());
        assertEquals("song 69", titles.get(0));
        assertEquals("song 0", titles.get(69));
        assertFalse(page.searching);
    }

    @Test
    public void smallPagesAreGatheredUpToTheLastPage() throws Exception {
        // A page of three with 2 as the second argument must set songPage to 2; the three songs
        // are shown once gathered, highest count first, so hit 2 leads.
        page.songSearchCallback.onPageLoaded(songs("hit ", 0, 3), 2);
        ShadowLooper.idleMainLooper();
        assertEquals("page 2 is asked for", 2, page.songPage);
        // The adapter count is waited for rather than read at once, since the gathered songs reach
        // it later than the page request.
        waitUntil("the gathered songs are shown", () -> page.getResultAdapter().getCount() == 3);
        assertEquals("hit 2", shown().get(0));
        assertEquals(View.GONE, page.emptyHintView.getVisibility());
        assertFalse(page.searching);
    }

    @Test
    public void noMatchShowsTheEmptyHint() {
        // An empty page must show the empty hint, leave the adapter empty and clear hasMoreSongs.
        page.songSearchCallback.onPageLoaded(new ArrayList<AlbumInfo>(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.emptyHintView.getVisibility());
        assertEquals(0, page.getResultAdapter().getCount());
        assertFalse(page.hasMoreSongs);
    }

    @Test
    public void albumTabShowsTheAlbumNames() throws Exception {
        // One album is parsed from a one-element JSON array by MusicApi.parseAlbums, and the row
        // built for it must show the album name 25 in vsong_name.
        page.albumSearchCallback.onListLoaded(MusicApi.parseAlbums(new JSONArray(
                "[{\"name\":\"25\",\"singerName\":\"Adele\",\"albumId\":11,\"publishDate\":\"2015\"}]")));
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) page.getView().findViewById(R.id.vlist);
        View row = page.getResultAdapter().getView(0, null, list);
        assertEquals("25", ((TextView) row.findViewById(R.id.vsong_name)).getText().toString());
    }
}

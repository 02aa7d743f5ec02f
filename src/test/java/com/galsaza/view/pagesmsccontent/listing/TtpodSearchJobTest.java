/*
 * Drives the search page through its views: it opens the page from the main activity's menu, types
 * a keyword into the search popup and waits for six results. It then checks that the keyword
 * reached the search history and that tapping a result makes the speaker play it with a six-song
 * queue. Finally it checks that the header tabs switch lists and that a playlist row opens its
 * songs. waitUntil and the speaker queries come from JobTest. checked reads one radio bar, so the
 * header bar and the tab bar can both be compared after each switch.
 */
package com.galsaza.view.pagesmsccontent.listing;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.store.SearchHistoryDao;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 15: the menu's search page finds songs online, keeps the keyword in its history, and a picked song replaces the speaker's
 * queue; its tabs switch in any order; a found playlist's row counts its songs and opens them.
 */
public class TtpodSearchJobTest extends JobTest {

    @Test
    public void searchedSongReplacesTheSpeakersQueueAndPlaylistOpensItsSongs() throws Exception {
        final MusicContentPagersActivity main = openMain();
        final TtpodSearchFragment page = (TtpodSearchFragment) openMenu(main, main.getString(R.string.title_search));
        page.getView().findViewById(R.id.vsearch_box).performClick();
        View box = page.searchDialog.getContentView();
        ((EditText) box.findViewById(R.id.vsearch_inputer)).setText("adele");
        box.findViewById(R.id.vsearch).performClick();
        waitUntil("the search lists Adele's songs", new Callable<Boolean>() {
            public Boolean call() {
                // The count must be exactly 6, the same figure the plicount check below expects of
                // the speaker's queue after a pick.
                return page.getResultAdapter().getCount() == 6;
            }
        });
        // The search history kept under the ttpod_search key must hold the keyword at its first
        // position.
        assertEquals("adele", new SearchHistoryDao().getSearchHistory("ttpod_search").get(0).title);
        // The title is read before the click so the wait below can compare it with what the
        // speaker reports.
        final String picked = page.getResultAdapter().getItems().get(2).title;
        // getView with a null convert view builds a fresh row for position 2, and clicking it
        // fires whatever listener the adapter set on that row view.
        page.getResultAdapter().getView(2, null, page.getView().findViewById(R.id.vlist)).performClick();
        waitUntil("the speaker plays the picked song", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return picked.equals(speakerTitle());
            }
        });
        // A queue count of 6 shows the pick put the whole result list on the speaker, not just the
        // one song.
        assertTrue(speakerApi("getPlayerStatus").contains("\"plicount\":\"6\""));
        page.headerRadioGroup.getChildAt(2).performClick(); // the Playlists tab
        final ListView list = (ListView) page.getView().findViewById(R.id.vlist);
        // tabIndex is checked as well as the rows because the one list view shows every tab's
        // results in turn.
        waitUntil("the Playlists tab lists Adele album 2", () -> page.tabIndex == 2 && row(list, "Adele album 2") >= 0);
        // Back to Songs and on to Playlists again: each tab lists its own results, its button alone checked in both bars.
        page.headerRadioGroup.getChildAt(0).performClick();
        waitUntil("the Songs tab lists the songs again", () -> page.tabIndex == 0 && row(list, picked) >= 0
                && row(list, "Adele album 2") < 0 && checked(page.headerRadioGroup) == 0 && checked(page.tabRadioGroup) == 0);
        page.headerRadioGroup.getChildAt(2).performClick();
        waitUntil("the Playlists tab lists Adele album 2 again", () -> page.tabIndex == 2 && row(list, "Adele album 2") >= 0
                && checked(page.headerRadioGroup) == 2 && checked(page.tabRadioGroup) == 2);
        // row finds the playlist's position by its text, and building that row's view lets the
        // test read the song count shown on it.
        View playlist = list.getAdapter().getView(row(list, "Adele album 2"), null, list);
        // my_music_account_shous is a format string, and with 3 it gives the text the row must
        // show for a playlist of three songs.
        assertEquals(String.format(main.getString(R.string.my_music_account_shous), 3),
                ((TextView) playlist.findViewById(R.id.vsong_singername)).getText().toString());
        playlist.performClick();
        // pageList is null until the playlist page opens, so it is tested first; song 3 must be
        // absent, so the page lists only the playlist's songs.
        waitUntil("the playlist's songs are listed", () -> pageList(main) != null && pageList(main).getCount() > 0
                && row(pageList(main), "Adele song 4") >= 0 && row(pageList(main), "Adele song 6") >= 0
                && row(pageList(main), "Adele song 3") < 0);
    }

    /** The index of the bar's one checked button; -1 when none or more are checked. */
    static int checked(RadioGroup bar) {
        // at is -1 before any checked button, the index after one, and -2 from the second on; for
        // example, buttons 0 and 2 checked give 0 then -2, which the return maps to -1.
        int at = -1;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((RadioButton) bar.getChildAt(i)).isChecked()) {
                at = at == -1 ? i : -2;
            }
        }
        return at < 0 ? -1 : at;
    }
}

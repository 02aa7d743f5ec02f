/*
 * Drives the playlists page through its UI and checks each step in the database through
 * MusicFolderDao. It creates a playlist named Road trip, renames it to Summer from its row's edit
 * button, then deletes it from its delete button, leaving no names and no rows. name fills and
 * confirms the name dialog the page has open, so it must follow a click that opens one.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.widget.EditText;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.store.MusicFolderDao;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 18: My Music's playlists page creates, renames and deletes a playlist (tb_music_folder through MusicFolderDao). */
public class PlaylistsJobTest extends JobTest {

    @Test
    public void createRenameDeletePlaylist() throws Exception {
        MusicContentPagersActivity main = openMain();
        ListView bars = (ListView) openMenu(main, main.getString(R.string.title_mymusic)).getView().findViewById(R.id.vlist);
        // The page is opened from the all songs bar, and idling the main looper lets the fragment
        // change finish before findFragmentById.
        bars.getAdapter().getView(row(bars, main.getString(R.string.my_music_allsongs)), null, bars).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        FolderListFragment page = (FolderListFragment) main.getSupportFragmentManager().findFragmentById(R.id.vfrag);
        // The name dialog that name types into must be open after these two clicks.
        page.moreButton.performClick();
        page.backButton.performClick();
        name(page, "Road trip");
        assertEquals(Arrays.asList("Road trip"), new MusicFolderDao().getFolderNames());
        // Row 0 is the only playlist, and its edit button opens the same name dialog for renaming.
        page.listView.getAdapter().getView(0, null, page.listView).findViewById(R.id.vedit).performClick();
        name(page, "Summer");
        assertEquals(Arrays.asList("Summer"), new MusicFolderDao().getFolderNames());
        // Summer at row 0 shows the list was refreshed with the renamed playlist.
        assertEquals(0, row(page.listView, "Summer"));
        page.listView.getAdapter().getView(0, null, page.listView).findViewById(R.id.vdel).performClick();
        assertEquals(Collections.emptyList(), new MusicFolderDao().getFolderNames());
        // The list view's count includes any header and footer rows, so 0 means none of those
        // remain either.
        assertEquals(0, page.listView.getCount());
    }

    /** Types the name into the open name dialog and confirms it. */
    static void name(FolderListFragment page, String name) {
        ((EditText) page.dialog.findViewById(R.id.valias)).setText(name);
        page.dialog.findViewById(R.id.vconfirm).performClick();
    }
}

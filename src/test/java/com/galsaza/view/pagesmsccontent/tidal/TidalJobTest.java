package com.galsaza.view.pagesmsccontent.tidal;

import android.widget.EditText;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/**
 * Job 26: switched on in the app settings, the menu's TIDAL page signs in on the speaker (a wrong password is refused
 * and keeps the sign-in page), then browses the service (https stand-in): a genre's track, an album's track and a track of
 * What's New's track list play; My Music's Tracks tab plays a favourite and, shown again, tells that it plays.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TidalJobTest extends JobTest {

    @Test
    public void signInBrowseAndPlay() throws Exception {
        upnp("PlayQueue", "UserLogout", "<Provider>Tidal</Provider>");
        final MusicContentPagersActivity main = openMain();
        waitUntil("the speaker's controller", new Callable<Boolean>() {
            public Boolean call() {
                return WAApplication.instance.getSource() != null;
            }
        });
        // TIDAL is off on the first start: the settings switch it on, then its menu row opens its page.
        String tidal = main.getString(R.string.sourcemanage_tidal_001);
        switchSources(main, tidal).saveAndExit();
        openMenu(main, tidal);
        waitUntil("the sign-in page", new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.vlogin) != null;
            }
        });
        send(main, "wrong");
        waitUntil("the refusal is told", new Callable<Boolean>() {
            public Boolean call() {
                return main.getString(R.string.sourcemanage_tidal_login_007).equals(latestToast());
            }
        });
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof TidalListFragment);
        assertTrue(upnp("PlayQueue", "UserLoginCheck", "<Provider>Tidal</Provider>").contains("not login"));

        send(main, "listen123");
        // The sign-in keeps the user name for the next time, but not the password.
        final android.content.SharedPreferences kept = main.getSharedPreferences("tidal_shared", 0);
        waitUntil("the user name is kept", () -> "listener@example.com".equals(kept.getString("LOC_USERNAME", "")));
        assertTrue("no password is kept", !kept.contains("LOC_USERPWD"));
        // The home page's Genres row opens the page that lists the service's genres (the stand-in's Jazz, Electronic and Pop).
        tapRow(main, main.getString(R.string.sourcemanage_tidal_006));
        waitUntil("the Genres page lists the genres", new Callable<Boolean>() {
            public Boolean call() {
                android.view.View page = main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView();
                return label(page, "Jazz") != null && label(page, "Electronic") != null;
            }
        });
        // Jazz's page shows its sections under their headings; its track list plays the tapped track.
        tapTile(main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView(), "Jazz");
        tapInSection(main, "TRACKS", "Blue in Green");
        waitUntilPlays("Blue in Green");
        back(main);
        // Pop's albums and tracks answer empty: its page shows its playlists all the same, also opened again (the replies
        // then come from the cache in the order asked, the empty tracks last).
        for (int i = 0; i < 2; i++) {
            tapTile(main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView(), "Pop");
            waitUntil("Pop's page shows its playlists", () -> pageList(main) != null && row(pageList(main), "PLAYLISTS") >= 0);
            back(main);
        }
        back(main);
        tapRow(main, main.getString(R.string.sourcemanage_tidal_002));
        tapInSection(main, "ALBUMS", "Come Away with Me");
        tapRow(main, "Don't Know Why");
        waitUntilPlays("Don't Know Why");
        // What's New's own track list plays the tapped track too.
        back(main);
        tapInSection(main, "TRACKS", "Digital Love");
        waitUntilPlays("Digital Love");
        // TRACKS' more opens the sections' tabs; New's page is at hand (What's New loaded it). Recommended, tapped and left
        // for New again before its page arrives, leaves New's list as it was.
        android.widget.ListView home = pageList(main);
        home.getAdapter().getView(row(home, "TRACKS"), null, home).findViewById(R.id.vmore).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        android.view.View tabs = main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView();
        tabs.findViewById(R.id.radio_two).performClick(); // the looper has not run, so Recommended's page is not in
        tabs.findViewById(R.id.radio_one).performClick();
        waitUntil("Recommended's page is in", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue("New's tab lists only New's tracks", row(pageList(main), "Freddie Freeloader") >= 0 && row(pageList(main), "So What") < 0);
        // A track of Recommended's tab starts a queue that the speaker keeps tagged with Recommended's list, not New's.
        tabs.findViewById(R.id.radio_two).performClick();
        tapRow(main, "Get Lucky");
        waitUntilPlays("Get Lucky");
        assertTrue("the queue's source is Recommended's list",
                upnp("PlayQueue", "BrowseQueue", "<QueueName>CurrentQueue</QueueName>").contains("/featured/recommended/tracks?"));
        back(main);
        // My Music's Tracks tab plays a favourite; shown again, its play button reads the playing state.
        back(main);
        tapRow(main, main.getString(R.string.sourcemanage_tidal_009));
        final android.view.View myMusic = main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView();
        myMusic.findViewById(R.id.radio_four).performClick();
        final android.widget.ListView tracks = (android.widget.ListView) myMusic.findViewById(R.id.content_view);
        waitUntil("the favourite tracks are listed", () -> row(tracks, "So What") >= 0);
        tracks.performItemClick(null, row(tracks, "So What"), 0);
        waitUntilPlays("So What");
        waitUntil("the app sees So What playing", () -> "So What".equals(WAApplication.instance.activeDevice.playStatus.albumInfo.title)
                && "PLAYING".equals(WAApplication.instance.activeDevice.playStatus.getState()));
        myMusic.findViewById(R.id.radio_three).performClick();
        myMusic.findViewById(R.id.radio_four).performClick();
        waitUntil("the Tracks tab's play button shows it playing", () -> {
            ShadowLooper.idleMainLooper();
            android.widget.ListView list = (android.widget.ListView) myMusic.findViewById(R.id.content_view);
            android.view.View play = list.getAdapter().getView(0, null, list).findViewById(R.id.vplay); // in the list's header
            return Shadows.shadowOf(play.getBackground()).getCreatedFromResId() == R.drawable.select_icon_mymusic_play;
        });
        // The speaker leaves the network; the Tracks tab, shown again, still opens a track's more menu.
        com.galsaza.app.TestWAApplication.speaker.stop();
        waitUntil("the app sees the speaker gone", () -> WAApplication.instance.activeDevice == null);
        myMusic.findViewById(R.id.radio_three).performClick();
        myMusic.findViewById(R.id.radio_four).performClick();
        final android.widget.ListView again = (android.widget.ListView) myMusic.findViewById(R.id.content_view);
        waitUntil("the favourite tracks are listed again", () -> row(again, "So What") >= 0);
        again.getAdapter().getView(row(again, "So What"), null, again).findViewById(R.id.vmore4).performClick();
        assertTrue("the more menu shows", ((TidalBaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.vfrag)).optionsDialog.isShowing());
    }

    static void back(MusicContentPagersActivity main) {
        main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView().findViewById(R.id.vback).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the tile (an entry of a grid) that shows the text on the page. */
    static void tapTile(android.view.View page, String text) {
        android.view.View v = label(page, text);
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (android.view.View) v.getParent();
        }
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) v.getParent();
        grid.performItemClick(v, grid.getPositionForView(v), 0);
        ShadowLooper.idleMainLooper();
    }

    static void waitUntilPlays(final String title) throws Exception {
        waitUntil("the speaker plays " + title, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return title.equals(speakerTitle());
            }
        });
    }

    static void send(MusicContentPagersActivity main, String password) {
        android.view.View page = main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView(); // the sign-in page
        ((EditText) page.findViewById(R.id.vusername)).setText("listener@example.com");
        ((EditText) page.findViewById(R.id.vpassword)).setText(password);
        page.findViewById(R.id.vlogin).performClick();
    }

    /** Taps the entry that shows the text in the grid (or track list) of the home list's section row. */
    static void tapInSection(final MusicContentPagersActivity main, final String section, final String text) throws Exception {
        final android.widget.AdapterView<?>[] grid = new android.widget.AdapterView<?>[1];
        final int[] at = {-1};
        waitUntil(section + " shows " + text, new Callable<Boolean>() {
            public Boolean call() {
                android.widget.ListView list = pageList(main);
                int row = list == null ? -1 : row(list, section);
                android.view.View v = row < 0 ? null : list.getAdapter().getView(row, null, list);
                grid[0] = v == null ? null : (android.widget.AdapterView<?>) (v.findViewById(R.id.vgrid) != null ? v.findViewById(R.id.vgrid) : v.findViewById(R.id.vlist));
                for (int i = 0; grid[0] != null && i < grid[0].getAdapter().getCount(); i++) {
                    if (label(grid[0].getAdapter().getView(i, null, grid[0]), text) != null) {
                        at[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        grid[0].performItemClick(null, at[0], at[0]);
        ShadowLooper.idleMainLooper();
    }
}

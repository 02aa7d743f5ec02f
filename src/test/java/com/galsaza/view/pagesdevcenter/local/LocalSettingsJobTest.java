/*
 * Checks the app settings screen end to end. The test finds the side menu's ListView by walking
 * the main window, lets switchSources toggle two sources and open LocalSettingActivity, picks the
 * streaming quality in the settings fragment, and goes back. Once back, every entry on the
 * settings page must be listed in the menu exactly when its opened flag is set, and the stored
 * quality must have changed.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;
import com.galsaza.player.config.SourceEntry;
import com.galsaza.quality.QualityPrefs;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * Job 31, app settings (by the left menu's Settings button): a source switched off leaves the main menu, a source the
 * region hid and switched on joins it, and the menu lists just the sources the page shows on; the chosen streaming
 * quality is kept.
 */
public class LocalSettingsJobTest extends JobTest {

    @Test
    public void menuListsTheSourcesSwitchedOnAndQualityIsKept() throws Exception {
        MusicContentPagersActivity main = openMain();
        final String spotify = main.getString(R.string.title_spotify);
        final String tidal = main.getString(R.string.sourcemanage_tidal_001);
        // The menu is found once and kept, and the later polls read the same ListView after the
        // settings screen closes.
        final ListView menu = menu(main.getWindow().getDecorView());
        waitUntil("the menu lists Spotify", () -> row(menu, spotify) >= 0);

        LocalSettingActivity settings = switchSources(main, spotify, tidal);
        ListView rows = (ListView) view(settings, "vlist");
        // The row is chosen by its label, the second entry of list_setting, not by a fixed
        // position; a fresh row view is built for that position and clicked.
        rows.getAdapter().getView(row(rows, settings.getResources().getStringArray(R.array.list_setting)[1]), null, rows).performClick();
        // Idling lets the fragment transaction run, so findFragmentById on vcontent returns the
        // quality fragment and not null.
        ShadowLooper.idleMainLooper();
        View quality = settings.getSupportFragmentManager().findFragmentById(R.id.vcontent).getView();
        quality.findViewById(R.id.vquality_hd).performClick();
        quality.findViewById(R.id.vmore).performClick();
        ShadowLooper.idleMainLooper();
        // The entries are captured before back closes the screen, because the loop below compares
        // them with the menu afterwards.
        final List<SourceEntry> sources = settings.sections.get(0).entries;
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        waitUntil("the menu lists TIDAL and no longer Spotify", () -> row(menu, tidal) >= 0 && row(menu, spotify) < 0);
        for (SourceEntry source : sources) {
            // The check goes both ways: an entry that is switched on must be in the menu, and one
            // that is switched off must be missing from it.
            assertEquals(source.name + " on the page and in the menu", source.opened, row(menu, source.name) >= 0);
        }
        // The value is read from QualityPrefs after the screen has closed, so it shows what was
        // kept and not just what was clicked.
        assertEquals(2, QualityPrefs.getQuality(WAApplication.instance));
    }

    /**
     * Searches depth-first from v and returns the first ListView backed by a MenuAdapter, or null
     * if the tree has none; a non-ViewGroup that is not such a list ends its branch.
     */
    static ListView menu(View v) {
        if (v instanceof ListView && ((ListView) v).getAdapter() instanceof com.galsaza.adapter.MenuAdapter) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = menu(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

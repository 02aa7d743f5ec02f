/*
 * Saves an album to a preset key from the album page's header, once for Qingting and once for
 * Ximalaya. QingtingXimalayaJobTest opens the source page, waits for rows and clicks them.
 * PresetSaveJobTest's latestPopup and saveToFreeKey pick a free key and check that the speaker's
 * key plays the album's first episode. Each test waits for the first episode's row before clicking
 * vpreset, so the header belongs to the loaded album.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.app.QingtingXimalayaJobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.qingtingfm.QingtingMainFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.XimalayaMainFragment;

import org.junit.Test;

import static com.galsaza.view.pagesmsccontent.preset.PresetSaveJobTest.latestPopup;
import static com.galsaza.view.pagesmsccontent.preset.PresetSaveJobTest.saveToFreeKey;
import static org.junit.Assert.assertEquals;

/**
 * Job 30 from jobs 27 and 28: a Qingting or Ximalaya album's header Preset, a free key; the speaker's key then plays the
 * album. (Apart from PresetSaveJobTest, which opens the left menu: the menu's SourceManager outlives a test's app, so a
 * second test in the same JVM finds no menu.)
 */
public class AlbumPresetJobTest extends JobTest {

    @Test
    public void qingtingAlbumHeaderGoesToAPresetKey() throws Exception {
        MusicContentPagersActivity main = QingtingXimalayaJobTest.openPage(new QingtingMainFragment());
        // The category comes first, then the album; waitForRow waits for each row to show before
        // clickRow clicks it.
        QingtingXimalayaJobTest.clickRow(main, QingtingXimalayaJobTest.waitForRow(main, "Music"));
        QingtingXimalayaJobTest.clickRow(main, QingtingXimalayaJobTest.waitForRow(main, "Classic Concerts"));
        // The first episode is waited for here and passed to saveToFreeKey, which expects the
        // speaker to play it after the key press.
        QingtingXimalayaJobTest.waitForRow(main, "Classic Concerts episode 1");
        QingtingXimalayaJobTest.page(main).findViewById(R.id.vpreset).performClick();
        // The grid vgrid inside the popup marks the key list as shown, rather than some other
        // popup.
        waitUntil("the header's preset opens the key list", () -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.vgrid) != null);
        // The popup's title is preset_dlg_title formatted with the album name.
        assertEquals(main.getString(R.string.preset_dlg_title, "Classic Concerts"),
                ((TextView) latestPopup().getContentView().findViewById(R.id.vtitle)).getText().toString());
        saveToFreeKey("Classic Concerts episode 1");
    }

    @Test
    public void ximalayaAlbumHeaderGoesToAPresetKey() throws Exception {
        MusicContentPagersActivity main = QingtingXimalayaJobTest.openPage(new XimalayaMainFragment());
        QingtingXimalayaJobTest.clickRow(main, QingtingXimalayaJobTest.waitForRow(main, "Audiobooks"));
        QingtingXimalayaJobTest.waitForRow(main, "Novels");
        // On Ximalaya the album tab is chosen before the album row is looked for.
        QingtingXimalayaJobTest.page(main).findViewById(R.id.radio_album).performClick();
        QingtingXimalayaJobTest.clickRow(main, QingtingXimalayaJobTest.waitForRow(main, "Journey to the West"));
        QingtingXimalayaJobTest.waitForRow(main, "Journey to the West part 1");
        QingtingXimalayaJobTest.page(main).findViewById(R.id.vpreset).performClick();
        waitUntil("the header's preset opens the key list", () -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.vgrid) != null);
        // Only the saved key's playback is checked here; the popup title is not.
        saveToFreeKey("Journey to the West part 1");
    }
}

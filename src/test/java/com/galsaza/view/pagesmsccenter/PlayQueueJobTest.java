/*
 * Checks the current-queue screen. The test loads a three-track list on the speaker, waits for the
 * app to follow it, and opens CurrPlayListActivity from the player page's list button by hand from
 * the recorded intent. It then plays a track by tapping its row, deletes the last row and the
 * playing row with their bin icons, and after each step compares the screen's count with the
 * speaker's plicount and title.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.Intent;
import android.widget.ListView;

import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4, the current play queue: the player page's list button shows the speaker's queue; a tap plays a track, the bin deletes one. */
public class PlayQueueJobTest extends JobTest {

    @Test
    public void queueShowsJumpsAndDeletes() throws Exception {
        MusicContentPagersActivity main = openMain();
        playList("Road trip", "North", "South", "East");
        // The list button is pressed only after the app's play status names the first track, so
        // the queue page opens on the new list.
        waitUntil("the app follows the new list", () -> "North".equals(
                com.galsaza.app.WAApplication.instance.activeDevice.playStatus.albumInfo.title));
        main.showPage(1);
        NowPlayingTest.in(main, "vsong_list").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CurrPlayListActivity.class.getName(), opened.getComponent().getClassName());
        CurrPlayListActivity page = Robolectric.buildActivity(CurrPlayListActivity.class, opened).setup().get();
        final ListView list = (ListView) view(page, "vlist");
        // Requiring East at position 2 checks that the tracks keep their order as well as their
        // number.
        waitUntil("the page lists the three tracks", () -> list.getCount() == 3 && row(list, "East") == 2);

        clickRow(list, "South");
        waitUntil("the speaker plays the tapped track", () -> speakerTitle().equals("South"));

        // A fresh view is built for position 2, which is East, and its delete icon is clicked.
        list.getAdapter().getView(2, null, list).findViewById(page.getResources().getIdentifier("vimg_del", "id",
                page.getPackageName())).performClick();
        waitUntil("the speaker's queue loses the deleted track", () -> speakerApi("getPlayerStatus").contains("\"plicount\":\"2\""));
        waitUntil("the page lists two tracks", () -> list.getCount() == 2 && row(list, "East") < 0);

        // North is played again first, so the next delete removes the track that is playing.
        clickRow(list, "North");
        waitUntil("the page shows North playing", () -> "North".equals(
                com.galsaza.app.WAApplication.instance.activeDevice.playStatus.albumInfo.title));
        list.getAdapter().getView(0, null, list).findViewById(page.getResources().getIdentifier("vimg_del", "id",
                page.getPackageName())).performClick();
        waitUntil("the page lists one track", () -> list.getCount() == 1);
        // The speaker is asserted only after the page shows one row, because the page updates
        // after the speaker's queue has changed.
        assertTrue("the speaker's queue keeps South only", speakerApi("getPlayerStatus").contains("\"plicount\":\"1\""));
        assertEquals("South", speakerTitle());
    }
}

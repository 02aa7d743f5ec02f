/*
 * Opens the speaker's card music page and its downloads page through FragmentNavigator, without
 * the left menu, and checks what each lists from the speaker. The test waits for WAApplication's
 * source to be set before opening either page. open shows the page, switches the pager to page 1
 * and idles the main looper, so the page's view exists before the test reads it.
 */
package com.galsaza.view.pagesmsccontent.mymusic.tfcard;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.downloaded.DownloadedMusicFragment;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * Job 21: the speaker's own music (MediaManager). The card page lists the speaker's stored songs and shows its space; a
 * tapped song plays on the speaker; its back shows the menu. The downloads page lists the speaker's download tasks.
 */
public class SpeakerMediaJobTest extends JobTest {

    @Test
    public void cardSongsPlayAndDownloadsAreListed() throws Exception {
        final MusicContentPagersActivity main = openMain();
        waitUntil("the speaker's controller", new Callable<Boolean>() {
            public Boolean call() {
                return WAApplication.instance.getSource() != null;
            }
        });
        open(main, new TfCardMusicFragment());
        final android.view.View page = main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView();
        final ListView list = (ListView) page.findViewById(R.id.vlist);
        waitUntil("the card's songs and space", new Callable<Boolean>() {
            public Boolean call() {
                // Both the three songs and a non-empty space text must be there before the exact
                // space text is compared.
                return list.getCount() == 3 && ((TextView) page.findViewById(R.id.vdisk_info)).getText().length() > 0;
            }
        });
        // free/total bytes: 5 MB a stored song
        assertEquals("7803182656/7818182656", ((TextView) page.findViewById(R.id.vdisk_info)).getText().toString());
        // The adapter's item at position 1 is the title the speaker must report after the click.
        assertEquals("Track 02", list.getAdapter().getItem(1));
        // performItemClick calls the list's item click listener with position 1 and id 1 and no
        // row view.
        list.performItemClick(null, 1, 1);
        waitUntil("the speaker plays Track 02", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "Track 02".equals(speakerTitle());
            }
        });
        page.findViewById(R.id.vback).performClick();
        // The back button must leave the pager on page 0, the page before the one open switched
        // to.
        assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.vpager)).getCurrentItem());

        open(main, new DownloadedMusicFragment());
        final ListView tasks = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView().findViewById(R.id.vlist);
        waitUntil("the download tasks", new Callable<Boolean>() {
            public Boolean call() {
                return tasks.getCount() == 2;
            }
        });
        // Item 0 of the download list is the first task's name.
        assertEquals("Morning Songs", tasks.getAdapter().getItem(0));
    }

    /** Opens the page in the content area as the left menu's tfcard / downloaded rows do. */
    static void open(MusicContentPagersActivity main, Fragment page) {
        // showFragment puts the page in R.id.vfrag and showPage(1) switches the pager; idling the
        // looper runs what both queued, so the caller finds the page's view.
        FragmentNavigator.showFragment(main, R.id.vfrag, page);
        main.showPage(1);
        ShadowLooper.idleMainLooper();
    }
}

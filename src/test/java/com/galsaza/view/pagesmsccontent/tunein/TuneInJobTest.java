/*
 * Opens the activity, opens the TuneIn page from the menu by its title string, and taps the rows
 * Jazz, Stations and Blue Note Radio in turn. The test then waits until the title the speaker
 * reports is Blue Note Radio; nothing else is checked.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/** Job 24: the menu's TuneIn page browses the directory (home -> genre -> station) and the tapped station plays on the speaker. */
public class TuneInJobTest extends JobTest {

    @Test
    public void genreStationPlaysOnTheSpeaker() throws Exception {
        MusicContentPagersActivity main = openMain();
        openMenu(main, main.getString(R.string.title_tune));
        tapRow(main, "Jazz");
        tapRow(main, "Stations");
        tapRow(main, "Blue Note Radio");
        waitUntil("the speaker plays Blue Note Radio", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "Blue Note Radio".equals(speakerTitle());
            }
        });
    }
}

/*
 * Drives the iHeartRadio menu page by tapping rows by their text along two paths: genre then
 * station, and country then city then station. After each path it waits until the speaker reports
 * that station as its title. Reopening the page from the menu between paths starts the second path
 * from the top list.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/** Job 25: the menu's iHeartRadio page lists live stations by genre and by city; a tapped station plays on the speaker. */
public class IHeartRadioJobTest extends JobTest {

    @Test
    public void stationsByGenreAndCityPlay() throws Exception {
        MusicContentPagersActivity main = openMain();
        openMenu(main, main.getString(R.string.title_iheart));
        tapRow(main, "Genres");
        tapRow(main, "Rock");
        tapRow(main, "Sunset Rock");
        waitForTitle("Sunset Rock");
        openMenu(main, main.getString(R.string.title_iheart));
        tapRow(main, "Countries");
        tapRow(main, "Canada");
        tapRow(main, "Toronto");
        tapRow(main, "Talk Toronto");
        waitForTitle("Talk Toronto");
    }

    /**
     * A station counts as playing only once the speaker's title equals it exactly; the wait keeps
     * polling until then.
     */
    static void waitForTitle(final String title) throws Exception {
        waitUntil("the speaker plays " + title, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return title.equals(speakerTitle());
            }
        });
    }
}

/*
 * Stores two songs in one favourites folder through AlbumDatabase, then opens the main activity
 * and the favourites page from its menu. The page's list must show both titles. Its play button
 * must then make the speaker play from the first stored song with a queue count of two.
 */
package com.galsaza.view.pagesmsccontent;

import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.AlbumDatabase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Job 14, favourites: the menu's favourites page lists the stored favourites, and its play button plays them all. */
public class FavouritesTest extends JobTest {

    @Test
    public void pageListsAndPlaysTheFavourites() throws Exception {
        AlbumDatabase favourites = new AlbumDatabase();
        for (String title : new String[] {"Blue Song", "Green Song"}) {
            AlbumInfo song = new AlbumInfo();
            song.title = title;
            song.artist = "Painter";
            song.album = "Colours";
            song.playUri = "http://music.example/" + title.replace(' ', '_') + ".mp3";
            song.sourceType = "TTPod";
            // Both songs go into the same folder in array order, which is why the later wait
            // expects Blue Song first and a count of two.
            favourites.addToFolder(song, "@Favorite5_@_2_@_0Default");
        }
        MusicContentPagersActivity main = openMain();
        // Stopping the speaker first means any title seen later comes from the page's play button,
        // not from something already playing.
        speakerApi("setPlayerCmd:stop");
        FavoriteFragment page = (FavoriteFragment) openMenu(main, main.getString(R.string.title_favourite));
        ListView list = (ListView) page.getView().findViewById(R.id.vlist);
        assertTrue("the page lists both favourites", row(list, "Blue Song") >= 0 && row(list, "Green Song") >= 0);

        page.getView().findViewById(R.id.vplay).performClick();
        waitUntil("the speaker plays the favourites from the first", () -> speakerTitle().equals("Blue Song")
                && speakerApi("getPlayerStatus").contains("\"plicount\":\"2\""));
    }
}

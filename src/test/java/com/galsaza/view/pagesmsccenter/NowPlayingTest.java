/*
 * Drives the player page end to end and checks each action against the speaker's own state. After
 * fixing the speaker's loop mode and USB source, it presses play, next, previous, the seek and
 * volume sliders, the mode button and the heart, waiting after each step until the status text or
 * the page shows the change. It then queues single tracks through UPnP PlayQueue actions to check
 * the cover and the time shown past an hour. The helpers find player-page views by resource name
 * and read quoted fields from the raw status text.
 */
package com.galsaza.view.pagesmsccenter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.AlbumDatabase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Job 3, now playing: the player page's buttons and sliders act on the speaker, and its track shows on the page, with
 * its artist's picture, looked up online, when the track comes without a cover.
 */
public class NowPlayingTest extends JobTest {

    @Test
    public void controlsActOnTheSpeaker() throws Exception {
        final MusicContentPagersActivity main = openMain();
        // A known starting mode lets a single press of the mode button later give loop value 1.
        speakerApi("setPlayerCmd:loopmode:0");
        speakerApi("setPlayerCmd:switchmode:udisk"); // the speaker plays its USB disk: Track 01..03
        main.showPage(1);
        waitUntil("the page shows the playing track", () -> text(main, "vsong_name").equals("Track 01"));

        in(main, "vsong_play").performClick();
        waitUntil("the speaker pauses", () -> speakerApi("getPlayerStatus").contains("\"status\":\"pause\""));
        in(main, "vsong_play").performClick();
        waitUntil("the speaker plays again", () -> speakerApi("getPlayerStatus").contains("\"status\":\"play\""));

        in(main, "vsong_next").performClick();
        waitUntil("the next track shows", () -> text(main, "vsong_name").equals("Track 02"));
        // Checks that the speaker itself moved to the second entry, not only the label on the
        // page.
        assertTrue(speakerApi("getPlayerStatus").contains("\"plicurr\":\"2\""));
        // The previous-track press waits until the play status's duration lock has elapsed.
        waitUntil("the page takes another skip", () -> WAApplication.instance.activeDevice.playStatus.durationLock.isElapsed());
        in(main, "vsong_prev").performClick();
        waitUntil("the previous track shows", () -> text(main, "vsong_name").equals("Track 01"));

        // The seek bar value is in seconds, matching position(). The range up to 130 allows for
        // playback that continues after the seek.
        slide((SeekBar) in(main, "vseek_time"), 120);
        waitUntil("the speaker seeks to 2:00", () -> position() >= 120 && position() < 130);
        slide((SeekBar) in(main, "vseek_vol"), 42);
        waitUntil("the speaker's volume is 42", () -> speakerApi("getPlayerStatus").contains("\"vol\":\"42\""));

        in(main, "vsong_mode").performClick(); // list loop -> single
        waitUntil("the speaker loops the single track", () -> field("loop").equals("1"));

        // The favourites store is opened before the tap. Every entry in that folder is scanned for
        // the title afterwards.
        AlbumDatabase favourites = new AlbumDatabase();
        in(main, "vfavorite").performClick();
        boolean found = false;
        for (AlbumInfo a : favourites.getTracksInFolder("@Favorite5_@_2_@_0Default"))
            found |= "Track 01".equals(a.title);
        assertTrue("the heart stores the track among the favourites", found);

        // another controller plays a song of Adele's whose metadata names no cover
        String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item><dc:title>Hello</dc:title><upnp:artist>Adele</upnp:artist>"
                + "<res duration=\"0:04:55\">http://music.example/hello.mp3</res></item></DIDL-Lite>";
        // The DIDL is escaped once to sit as text inside Metadata. The whole playlist is then
        // escaped again to sit as text inside QueueContext, so the metadata ends up escaped twice.
        upnp("PlayQueue", "CreateQueue", "<QueueContext>" + esc("<?xml version=\"1.0\"?><PlayList><ListName>Hello</ListName><ListInfo>"
                + "<SourceName>Hello</SourceName><TrackNumber>1</TrackNumber></ListInfo><Tracks><Track1><URL>http://music.example/hello.mp3"
                + "</URL><Metadata>" + esc(didl) + "</Metadata></Track1></Tracks></PlayList>") + "</QueueContext>");
        // Index 1 plays the queue's only track.
        upnp("PlayQueue", "PlayQueueWithIndex", "<QueueName>Hello</QueueName><Index>1</Index>");
        // the online look-up finds Adele's picture (the charts stand-in's is 64x64 of #C62828)
        waitUntil("the player shows Adele's picture", () -> {
            Drawable cover = ((ImageView) in(main, "vcircle_img")).getDrawable();
            return cover instanceof BitmapDrawable && ((BitmapDrawable) cover).getBitmap().getPixel(1, 1) == 0xFFC62828;
        });

        // a recording of 1:10:00: the time played past the hour counts the hours into its minutes, as the total beside it
        String longDidl = didl.replace("Hello", "Live set").replace("0:04:55", "1:10:00");
        upnp("PlayQueue", "CreateQueue", "<QueueContext>" + esc("<?xml version=\"1.0\"?><PlayList><ListName>Live set</ListName><ListInfo>"
                + "<SourceName>Live set</SourceName><TrackNumber>1</TrackNumber></ListInfo><Tracks><Track1><URL>http://music.example/live.mp3"
                + "</URL><Metadata>" + esc(longDidl) + "</Metadata></Track1></Tracks></PlayList>") + "</QueueContext>");
        upnp("PlayQueue", "PlayQueueWithIndex", "<QueueName>Live set</QueueName><Index>1</Index>");
        waitUntil("the page shows the recording's total of 70:00", () -> text(main, "vsong_timetotal").equals("70:00"));
        // 3725 s is 1 h 2 min 5 s, which shows as 62:05.
        slide((SeekBar) in(main, "vseek_time"), 3725);
        waitUntil("the speaker seeks to 1:02:05", () -> position() >= 3725 && position() < 3740);
        waitUntil("the page shows 62 minutes played", () -> text(main, "vsong_timetick").startsWith("62:"));
    }

    static String esc(String xml) {
        // & is replaced first so that the & of the entities added afterwards is not escaped again.
        return xml.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static int id(MusicContentPagersActivity main, String name) {
        // Resolves an id from its name, so the test can refer to views by name strings.
        return main.getResources().getIdentifier(name, "id", main.getPackageName());
    }

    /** A view of the player page (the sliding panel; the mini player under it has views of the same ids). */
    static View in(MusicContentPagersActivity main, String name) {
        return main.findViewById(id(main, "vplayctrl")).findViewById(id(main, name));
    }

    static String text(MusicContentPagersActivity main, String name) {
        return ((TextView) in(main, name)).getText().toString();
    }

    static String field(String name) throws Exception {
        String status = speakerApi("getPlayerStatus");
        // Skips the quoted key, colon and opening quote. For example, "vol" gives the key "vol":"
        // of length 7 (3 + 4). The value runs to the next quote, so the key must be present in the
        // status.
        int at = status.indexOf("\"" + name + "\":\"") + name.length() + 4;
        return status.substring(at, status.indexOf('"', at));
    }

    static int position() throws Exception {
        // curpos is in milliseconds. Integer division truncates to whole seconds, so 125400 gives
        // 125.
        return Integer.parseInt(field("curpos")) / 1000;
    }
}

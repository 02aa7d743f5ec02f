/*
 * The test object is the LoadCallback that ListHandler reports to: onPageLoaded sets list and
 * pageCount, onListLoaded sets only list, and onLoadFailed sets failed. ListHandler's first
 * argument picks the kind of answer, used here as 0 for songs, 1 for albums and 2 for playlists.
 * Each test feeds it answer text or a network failure.
 */
package com.galsaza.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.galsaza.model.AlbumInfo;

/** The online search's answers (so.ard.iyyin.com) as ArtistAlbumApi reads them for the search page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ArtistAlbumApiTest implements LoadCallback {

    List<AlbumInfo> list;
    int pageCount = -1;
    boolean failed;

    public void onListLoaded(List<AlbumInfo> list) {
        this.list = list;
    }

    public void onPageLoaded(List<AlbumInfo> list, int pageCount) {
        this.list = list;
        this.pageCount = pageCount;
    }

    public void onLoadFailed() {
        failed = true;
    }

    @Test
    public void songAnswerGivesOnePageOfPlayableSongs() {
        // Three songs: one with two files, one without urlList, which is dropped, and one whose
        // album is the text null.
        new ArtistAlbumApi.ListHandler(0, true, this).onText("{\"pageCount\":3,\"data\":["
                + "{\"songId\":7,\"name\":\"Hello\",\"singerName\":\"Adele\",\"albumName\":\"25\",\"albumId\":11,\"pick_count\":90,"
                + "\"urlList\":[{\"duration\":\"4:55\",\"bitRate\":128,\"url\":\"http://h/7a.mp3\"},"
                + "{\"duration\":\"4:55\",\"bitRate\":320,\"url\":\"http://h/7b.mp3\"}]},"
                + "{\"songId\":8,\"name\":\"No file\",\"singerName\":\"Adele\"},"
                + "{\"songId\":9,\"name\":\"Skyfall\",\"singerName\":\"Adele\",\"albumName\":\"null\",\"urlList\":[{\"duration\":\"286000\"}]}]}");
        assertEquals(3, pageCount);
        assertEquals(2, list.size());
        AlbumInfo hello = list.get(0);
        assertEquals("Hello", hello.title);
        assertEquals("Adele", hello.artist);
        assertEquals(11, hello.albumId);
        // The duration 4:55 is read as 4 × 60 + 55 = 295 s, or 295000 ms, while a plain number
        // such as 286000 is taken as it stands.
        assertEquals(295000, hello.duration);
        // Of the two files, the 320 kbit/s one is chosen over the 128 kbit/s one.
        assertEquals("http://h/7b.mp3", hello.playUri);
        assertTrue("the 320 kbit/s file gets the HQ badge (trackIndex >= 128)", hello.trackIndex >= 128);
        // The album text null becomes an empty string.
        assertEquals("", list.get(1).album);
        assertEquals(286000, list.get(1).duration);
    }

    @Test
    public void noMatchIsAnEmptyPageNotAFailure() {
        // An answer with no data gives an empty list and its page count, not a failure.
        new ArtistAlbumApi.ListHandler(0, true, this).onText("{\"totalCount\":0,\"pageCount\":0,\"data\":[]}");
        assertEquals(0, list.size());
        assertEquals(0, pageCount);
        assertTrue(!failed);
    }

    @Test
    public void albumAndPlaylistAnswers() {
        new ArtistAlbumApi.ListHandler(1, false, this).onText("{\"pageCount\":1,\"data\":[{\"name\":\"25\",\"singerName\":\"Adele\","
                + "\"singerId\":1,\"albumId\":11,\"publishDate\":\"2015-11-20\"}]}");
        assertEquals("25", list.get(0).title);
        assertEquals("Adele", list.get(0).artist);
        assertEquals(11, list.get(0).albumId);
        new ArtistAlbumApi.ListHandler(2, false, this).onText("{\"pageCount\":1,\"data\":[{\"id\":5,\"title\":\"Rainy day\","
                + "\"creator\":\"ann\",\"count\":12,\"songlist\":[{\"songId\":7,\"songName\":\"Hello\"},{\"songId\":9}]}]}");
        // The songlist ids 7 and 9 are joined with a comma into genre, and count is taken from the
        // answer's count.
        assertEquals("the list's song ids, which the row counts and opens", "7,9", list.get(0).genre);
        assertEquals("Rainy day", list.get(0).title);
        assertEquals(12, list.get(0).count);
        new ArtistAlbumApi.ListHandler(1, false, this).onText("{\"pageCount\":0,\"data\":[]}");
        // For albums an empty page gives null, whereas the song answer above gives an empty list.
        assertNull("no album found", list);
    }

    @Test
    public void errorAnswerAndNetworkFailureFail() {
        new ArtistAlbumApi.ListHandler(0, true, this).onText("{\"error\":\"not found\"}");
        assertTrue(failed);
        // Reset so that the next check sees only the network failure.
        failed = false;
        new ArtistAlbumApi.ListHandler(1, false, this).onFailure(0, null, null, new java.io.IOException("refused"));
        assertTrue(failed);
    }
}

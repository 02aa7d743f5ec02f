/*
 * The test object receives every handler's result. The three onSuccess overloads are told apart by
 * their parameter types, and onFailure counts failures from any handler. Each test feeds answer
 * text to a handler's onText, or a network error to onFailure, and then checks the fields.
 */
package com.galsaza.onlinemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.galsaza.model.AlbumEntry;
import com.galsaza.model.douban.list.DoubanPlaylist;
import com.galsaza.model.douban.list.DoubanSongList;
import com.galsaza.model.douban.song.DoubanCategory;

/** The TTPod page's answers (charts, channels, a channel's or chart's songs) as MusicApi's handlers hand them on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicApiTest implements CategoryListCallback, ChannelListCallback, PagedSongsCallback {

    List<DoubanCategory> charts;
    DoubanSongList channels;
    List<AlbumEntry> songs;
    /**
     * The value -1 shows that the paged callback never delivered its counts.
     */
    int totalCount = -1, pageCount = -1, failures;

    public void onSuccess(List<DoubanCategory> categories) {
        charts = categories;
    }

    public void onSuccess(DoubanSongList list) {
        channels = list;
    }

    public void onSuccess(List<AlbumEntry> songs, int totalCount, int pageCount) {
        this.songs = songs;
        this.totalCount = totalCount;
        this.pageCount = pageCount;
    }

    public void onFailure() {
        failures++;
    }

    @Test
    public void chartsAndChannels() {
        // The entry without an id is kept with id 0, so both charts arrive.
        new CategoryListHandler(this).onText("{\"data\":[{\"id\":101,\"title\":\"Hot songs\",\"count\":18,"
                + "\"big_pic_url\":\"http://v1/pic/101.png\"},{\"title\":\"No id\"}]}");
        assertEquals(2, charts.size());
        assertEquals(101, charts.get(0).id);
        assertEquals("http://v1/pic/101.png", charts.get(0).bigPicUrl);
        assertEquals(0, charts.get(1).id);
        new ChannelListHandler(this).onText("{\"data\":[{\"songlist_id\":2,\"songlist_name\":\"Rock\",\"parentname\":\"Radio\","
                + "\"quantity\":6,\"large_pic_url\":\"http://fm/pic/2.png\"}]}");
        // The first entry is cast to DoubanPlaylist to read its channel fields.
        DoubanPlaylist rock = (DoubanPlaylist) channels.entries.get(0);
        assertEquals(2, rock.id);
        assertEquals("Rock", rock.name);
        assertEquals("Radio", rock.parentName);
        assertEquals(6, rock.quantity);
        assertEquals(0, failures);
    }

    @Test
    public void songPagesCarryTheirCounts() {
        new ChannelSongsHandler(this).onText("{\"totalCount\":120,\"pageCount\":3,\"data\":[{\"songId\":1,\"name\":\"a\","
                + "\"urlList\":[{\"url\":\"http://h/1.mp3\"}]}]}");
        assertEquals(1, songs.size());
        assertEquals(120, totalCount);
        assertEquals(3, pageCount);
        // An answer with no songs replaces the earlier list with null through onSuccess, not
        // through onFailure.
        new RankSongsHandler(this).onText("{\"totalCount\":0,\"pageCount\":0,\"data\":[]}");
        assertNull("past the last page: no songs", songs);
        assertEquals(0, failures);
    }

    @Test
    public void emptyAndBrokenAnswers() {
        // An empty data array hands null to onSuccess without counting a failure, and the same
        // holds for channels below.
        new CategoryListHandler(this).onText("{\"data\":[]}");
        assertNull(charts);
        new ChannelListHandler(this).onText("{\"data\":[]}");
        assertNull(channels);
        new ChannelListHandler(this).onText("<html>busy</html>");
        new ChannelSongsHandler(this).onFailure(0, null, null, new java.io.IOException("refused"));
        // The two failures are the non-JSON channel answer and the refused connection.
        assertEquals(2, failures);
        // No songs were delivered in this test, so the field is still null.
        assertTrue(songs == null);
    }
}

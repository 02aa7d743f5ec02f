/*
 * Drives the app against the speaker found at start. The test waits for discovery to fill both
 * MasterDeviceCache and ProviderRegistry, then makes the speaker's PlayQueueManager the app's
 * source. Next it asks DlnaQueueHelper to replace the queue with three tracks, starting from index
 * 1. The speaker's own status, read through speakerApi, decides when each step is done, and pause
 * is sent through the same PlayQueueManager.
 */
package com.galsaza.upnp;

import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The speaker found at start is driven through its PlayQueueManager: a list is played on it from a chosen track
 * (CreateQueue, AppendTracksInQueue, PlayQueueWithIndex), then paused.
 */
public class PlayListTest extends JobTest {

    @Test
    public void playsAListFromTheChosenTrack() throws Exception {
        // The app lists a found speaker (UpnpDeviceListener.connectSlave) a moment before it registers its PlayQueueManager.
        waitUntil("the speaker is found and its player registered", () -> !MasterDeviceCache.getInstance().getMasters().isEmpty()
                && ProviderRegistry.getInstance().getProvider(MasterDeviceCache.getInstance().getMasters().get(0).uuid) != null);
        // Safe to take get(0) only after the wait above, which required both a listed master and
        // its registered provider.
        DeviceItem speaker = MasterDeviceCache.getInstance().getMasters().get(0);
        assertEquals("Living room", speaker.name);
        assertEquals("master", speaker.role);
        PlayQueueManager player = ProviderRegistry.getInstance().getProvider(speaker.uuid);
        // replaceQueue takes no player argument; the source is set here before it runs.
        WAApplication.instance.setSource(player);

        org.teleal.cling.support.c.a.a.d.a_2 queue = new org.teleal.cling.support.c.a.a.d.a_2();
        queue.b = "Test list";
        // MyFavouriteQueue is set on the queue and, below, as every track's sourceType.
        queue.c = "MyFavouriteQueue";
        queue.d = "";
        List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
        for (int i = 1; i <= 3; i++) {
            AlbumInfo track = new AlbumInfo();
            track.title = "Song " + i;
            track.artist = "Band";
            // The addresses need not serve audio: only the play status, the item count and the
            // title are checked.
            track.playUri = "http://127.0.0.1:9/song" + i + ".mp3";
            track.sourceType = "MyFavouriteQueue";
            tracks.add(track);
        }
        // Index 1 is zero-based, so play starts at the second track, Song 2, as asserted below.
        DlnaQueueHelper.replaceQueue(queue, tracks, 1);
        waitUntil("the speaker plays the list", () -> speakerApi("getPlayerStatus").contains("\"status\":\"play\""));
        // plicount 3 shows all three tracks reached the speaker's queue, not only the one that
        // plays.
        assertTrue(speakerApi("getPlayerStatus").contains("\"plicount\":\"3\""));
        assertEquals("Song 2", speakerTitle());

        // pause goes straight to the PlayQueueManager; the wait confirms the speaker's own status
        // changed.
        player.pause();
        waitUntil("the speaker pauses", () -> speakerApi("getPlayerStatus").contains("\"status\":\"pause\""));
    }
}

package org.almenex.library;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.item.MusicTrack;
import org.teleal.common.util.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;

/**
 * Job 17: the speaker plays a phone track from http://phone:ServerConfig.port/trackId; the phone's media server
 * sends the registered file, whole or the asked range, and 404 for an unknown id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaServerTest {

    @Test
    public void servesRegisteredTracksWithRanges() throws Exception {
        File file = File.createTempFile("track", ".mp3");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        // Byte i holds i % 256, so the range that starts at offset 10 must begin with the value
        // 10, which the read at 308 checks.
        for (int i = 0; i < 1000; i++) {
            out.write(i % 256);
        }
        out.close();
        Res res = new Res(new MimeType("audio", "mpeg"), 1000L, "http://#IP_Param#audio-item-7");
        MusicTrack track = new MusicTrack("audio-item-7", "2", "Title", "Artist", "Album",
                new PersonWithRole("Artist", "Performer"), res);
        LibraryRegistry.put("audio-item-7", new TrackEntry("audio-item-7", track, file.getPath()));

        HttpURLConnection whole = open("audio-item-7");
        assertEquals(200, whole.getResponseCode());
        assertEquals("audio/mpeg", whole.getContentType());
        assertEquals(1000, whole.getContentLength());
        // The body is not read, but the stream is closed so that the first connection is finished
        // before the next one is opened.
        whole.getInputStream().close();

        HttpURLConnection part = open("audio-item-7");
        part.setRequestProperty("Range", "bytes=10-19");
        assertEquals(206, part.getResponseCode());
        assertEquals("bytes 10-19/1000", part.getHeaderField("Content-Range"));
        InputStream in = part.getInputStream();
        assertEquals(10, in.read());
        in.close();

        assertEquals(404, open("audio-item-8").getResponseCode());
    }

    /**
     * Builds a new connection on every call; nothing is sent until its response is asked for,
     * which is why the Range header at 304 can still be set after open.
     */
    private static HttpURLConnection open(String id) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + ServerConfig.port + "/" + id).openConnection();
    }
}

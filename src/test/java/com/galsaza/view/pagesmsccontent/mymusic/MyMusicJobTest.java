package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.app.JobTest;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.localmusic.LocalMusicFragment;

import org.almenex.library.LibraryRegistry;
import org.almenex.library.ServerConfig;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 17, 19, 20: the menu's my music bars; the phone's own songs (MediaStore) listed A-Z, by singer and by album, and
 * played on the speaker from the phone's media server; the song then listed as recently played and counted by its bar;
 * the speaker's USB disk songs listed and played.
 */
public class MyMusicJobTest extends JobTest {

    /** Puts a song in the phone's media store (Robolectric's own), with its file of 4000 bytes; returns its id. */
    static long addSong(String title, String artist, String album) throws Exception {
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
        song.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        song.put(MediaStore.Audio.Media.TITLE, title);
        song.put(MediaStore.Audio.Media.ARTIST, artist);
        song.put(MediaStore.Audio.Media.ALBUM, album);
        song.put(MediaStore.Audio.Media.DURATION, 200000);
        song.put(MediaStore.Audio.Media.SIZE, 4000);
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        Cursor row = media.query(uri, new String[] {MediaStore.Audio.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[4000]);
        return ContentUris.parseId(uri);
    }

    @Test
    public void phoneMusicRecentlyPlayedAndUsbDisk() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        long daoxiang = addSong("稻香", "周杰伦", "魔杰座");
        addSong("给我一首歌的时间", "周杰伦", "魔杰座");
        addSong("Hello", "Adele", "Twenty Five");
        final MusicContentPagersActivity main = openMain();

        // the menu's my music row shows the bars: the speaker's USB disk bar shows up once its queue is browsed
        final MusicBarsFragment bars = (MusicBarsFragment) openMenu(main, main.getString(R.string.title_mymusic));
        waitUntil("the USB disk bar is listed", new Callable<Boolean>() {
            public Boolean call() {
                return bars.usbTracks != null && bars.usbTracks.size() == 3;
            }
        });

        // job 17: the phone bar opens the phone's songs, A-Z; a tap plays the song on the speaker
        tapBar(bars, main.getString(R.string.my_music_phone));
        final LocalMusicFragment phone = (LocalMusicFragment) page(main);
        final ListView list = (ListView) phone.getView().findViewById(R.id.vlist);
        listed(list, 3, "稻香 给我一首歌的时间 Hello", "DGH");
        adapter(list).getView(0, null, list).performClick();
        waitUntil("the speaker plays the phone's song", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "稻香".equals(speakerTitle());
            }
        });
        HttpURLConnection served = (HttpURLConnection) new URL("http://127.0.0.1:" + ServerConfig.port + "/audio-item-"
                + daoxiang).openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals(4000, served.getContentLength());
        served.disconnect();

        // the singers tab: one row a singer with the number of their songs; the albums tab: one row an album
        phone.getView().findViewById(R.id.radio_two).performClick();
        listed(list, 2, "Adele 周杰伦", "AZ");
        assertEquals(Arrays.asList(1, 2), Arrays.asList(adapter(list).getData().get(0).trackCount,
                adapter(list).getData().get(1).trackCount));
        phone.getView().findViewById(R.id.radio_three).performClick();
        listed(list, 2, "魔杰座 Twenty Five", "MT");
        // the three tabs queried the same songs again: the media server's audio root holds each song once
        assertEquals(3, LibraryRegistry.getAudioRoot().getContainer().getChildCount());

        // the phone page's search button opens the search page over it; the search page's back shows the phone page again
        phone.getView().findViewById(R.id.vmore).performClick();
        waitUntil("the search page shows", new Callable<Boolean>() {
            public Boolean call() {
                return page(main) instanceof com.galsaza.view.pagesmsccontent.mymusic.artist.MusicSearchFragment;
            }
        });
        page(main).getView().findViewById(R.id.vback).performClick();
        waitUntil("the phone page shows again", new Callable<Boolean>() {
            public Boolean call() {
                return page(main) instanceof LocalMusicFragment;
            }
        });

        // job 19: the song is then listed as recently played
        main.getSupportFragmentManager().popBackStack();
        waitUntil("the song is recorded as played", new Callable<Boolean>() {
            public Boolean call() {
                for (AlbumInfo a : new com.galsaza.store.LastPlayedDao().getRecentlyPlayed()) {
                    if ("稻香".equals(a.title)) {
                        return true;
                    }
                }
                return false;
            }
        });
        tapBar(bars, main.getString(R.string.my_music_recently_played));
        final RecentlyPlayedFragment recent = (RecentlyPlayedFragment) page(main);
        waitUntil("the recently played page lists it", new Callable<Boolean>() {
            public Boolean call() {
                return recent.songs.size() > 0 && "稻香".equals(recent.songs.get(0).title);
            }
        });

        // job 20: the USB disk bar lists the speaker's USB songs; a tap plays one from the speaker's USB queue
        main.getSupportFragmentManager().popBackStack();
        waitUntil("the bars are shown again", new Callable<Boolean>() {
            public Boolean call() {
                return page(main) == bars;
            }
        });
        assertTrue(shows(bars.listView.getAdapter().getView(row(bars.listView, main.getString(R.string.my_music_recently_played)),
                null, bars.listView), String.format(main.getString(R.string.my_music_account_shou), 1)));
        tapBar(bars, main.getString(R.string.my_music_udisk));
        final UsbFolderFragment usb = (UsbFolderFragment) page(main);
        assertEquals(3, usb.adapter.getCount());
        ListView usbList = (ListView) usb.getView().findViewById(R.id.vlist);
        usbList.getAdapter().getView(1, null, usbList).performClick();
        waitUntil("the speaker plays the second USB song", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "Track 02".equals(speakerTitle());
            }
        });
    }

    /** Waits until the list shows that many rows, then checks their names in order and that each letter leads to its row. */
    static void listed(final ListView list, final int rows, String names, String letters) throws Exception {
        waitUntil(rows + " rows are listed", new Callable<Boolean>() {
            public Boolean call() {
                return adapter(list).getCount() == rows;
            }
        });
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            View row = adapter(list).getView(i, null, list);
            shown.append(i > 0 ? " " : "").append(((TextView) row.findViewById(R.id.vtitle)).getText());
            assertEquals(i, adapter(list).getPositionForSection(letters.charAt(i)));
        }
        assertEquals(names, shown.toString());
    }

    static android.support.v4.app.Fragment page(MusicContentPagersActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }

    static ArtistAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        return (ArtistAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** Taps the bar with the title, as a finger on that row would. */
    static void tapBar(MusicBarsFragment bars, String title) {
        ListView list = bars.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, title)) {
                row.performClick();
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no bar shows " + title);
    }

    static boolean shows(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

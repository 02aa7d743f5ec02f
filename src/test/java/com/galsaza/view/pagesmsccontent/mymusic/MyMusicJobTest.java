package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.app.JobTest;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.localmusic.LocalMusicFragment;

import org.almenex.library.ServerConfig;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 17, 19, 20: the my music bars; the phone's own songs (MediaStore) listed A-Z and played on the speaker from the
 * phone's media server; the song then listed as recently played; the speaker's USB disk songs listed and played.
 */
public class MyMusicJobTest extends JobTest {

    static File song;

    /** The phone's media store: one song, whose file is on the phone. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> names = Arrays.asList("_id", "title", "_data", "artist", "mime_type", "_size", "duration", "album",
                    "album_id", "track");
            String[] row = {"7", "稻香", song.getPath(), "周杰伦", "audio/mpeg", "4000", "200000", "魔杰座", "1", "1"};
            String[] columns = new String[projection.length];
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                int as = projection[i].indexOf(" as ");
                columns[i] = as >= 0 ? projection[i].substring(as + 4) : projection[i];
                values[i] = names.contains(columns[i]) ? row[names.indexOf(columns[i])] : "1";
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneMusicRecentlyPlayedAndUsbDisk() throws Exception {
        song = File.createTempFile("song", ".mp3");
        song.deleteOnExit();
        FileOutputStream out = new FileOutputStream(song);
        out.write(new byte[4000]);
        out.close();
        Robolectric.setupContentProvider(Media.class, "media");
        final MusicContentPagersActivity main = openMain();

        // the my music bars: the speaker's USB disk bar shows up once its queue is browsed
        final MusicBarsFragment bars = new MusicBarsFragment();
        FragmentNavigator.showFragment(main, R.id.vfrag, bars, true);
        waitUntil("the USB disk bar is listed", new Callable<Boolean>() {
            public Boolean call() {
                return bars.usbTracks != null && bars.usbTracks.size() == 3;
            }
        });

        // job 17: the phone bar opens the phone's songs, A-Z; a tap plays the song on the speaker
        tapBar(bars, main.getString(R.string.my_music_phone));
        final LocalMusicFragment phone = (LocalMusicFragment) page(main);
        final ListView list = (ListView) phone.getView().findViewById(R.id.vlist);
        waitUntil("the phone's song is listed", new Callable<Boolean>() {
            public Boolean call() {
                return adapter(list).getCount() == 1;
            }
        });
        AlbumInfo listed = adapter(list).getData().get(0);
        assertEquals("D", listed.getSortLetter());
        assertEquals(0, adapter(list).getPositionForSection('D'));
        adapter(list).getView(0, null, list).performClick();
        waitUntil("the speaker plays the phone's song", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "稻香".equals(speakerTitle());
            }
        });
        HttpURLConnection served = (HttpURLConnection) new URL("http://127.0.0.1:" + ServerConfig.port + "/audio-item-7")
                .openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals(4000, served.getContentLength());
        served.disconnect();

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

/*
 * Keeps a play history of albums in the tb_last_played table of the application-wide database.
 * recordPlay adds one row per title/artist/album triple. When that triple already exists, it only
 * stamps the row with the current time, so first_played_time ends up holding the latest play. The
 * readers sort on that column to list the newest 100 entries or pick the single oldest. On the
 * read paths, rows whose source type passes the check get the host in their play and art URLs
 * replaced by this device's current address. getLocalPlayUris pulls the item id suffix out of the
 * play URIs of one source type.
 */
package com.galsaza.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.AppUtils;
import com.galsaza.utils.UrlHostRewriter;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.source.check.b;

/**
 * the last played albums
 */
public final class LastPlayedDao {
    /**
     * The shared handle is read from the application instance when this object is constructed, so
     * it must be set before a DAO is created; a later reassignment is not seen here.
     */
    SQLiteDatabase db = WAApplication.instance.database;

    public final void recordPlay(AlbumInfo albumInfo) {
        int contains = 0;
        long l;

        l = System.currentTimeMillis();
        // This is only an existence check: the row count decides between insert and update, and
        // the same title/artist/album triple is the key in both branches.
        Cursor cursor = this.db.rawQuery("select id from tb_last_played where title=? and artist=? and album=?",
                new String[] { albumInfo.title, albumInfo.artist, albumInfo.album });
        if (cursor.getCount() != 0) {
            contains = 1;
        }

        cursor.close();
        if (contains == 0) {
            // For a new entry, folder_name is stored as an empty string and the time taken at the
            // start of the method becomes the entry's timestamp.
            this.db.execSQL((new StringBuilder(
                    "insert into tb_last_played(playuri, title, album, creator, artist, albumarturi, duration, folder_name, source_type, first_played_time) values(?,?,?,?,?,?,?,?,?,?) "))
                    .toString(), new Object[] { albumInfo.playUri,
                    albumInfo.title, albumInfo.album, albumInfo.creator,
                    albumInfo.artist, albumInfo.albumArtUri,
                    Long.valueOf(albumInfo.duration), "", albumInfo.sourceType,
                    Long.valueOf(l) });
        } else {
            // For an existing entry, refreshing the timestamp moves it to the front of
            // getRecentlyPlayed; e.g. an album stamped 1000 and replayed at 5000 now sorts above
            // one stamped 3000.
            l = System.currentTimeMillis();
            this.db.execSQL(
                    (new StringBuilder("update tb_last_played set first_played_time=? where title=? and artist=? and album=?"))
                            .toString(),
                    new Object[] { Long.valueOf(l), albumInfo.title,
                            albumInfo.artist, albumInfo.album });
        }
    }

    public final List<AlbumInfo> getRecentlyPlayed() {

        ArrayList<AlbumInfo> arraylist = new ArrayList<AlbumInfo>();

        // The address is looked up once per call and applied to every row that gets rewritten.
        String host = AppUtils.getHostAddress(WAApplication.instance);
        // Newest first, capped at 100 rows, the same cap that getCount uses.
        Cursor cursor = this.db
                .rawQuery(
                        "select playuri,title,album,creator,artist "
                                + ",albumarturi "
                                + ",duration "
                                + ",source_type "
                                + " from tb_last_played  order by first_played_time desc limit 100",
                        null);
        // Columns are read by name, so the select list and the names used here must stay in step;
        // getColumnIndex returns -1 for a name that is not in the result.
        while (cursor.moveToNext()) {
            AlbumInfo albuminfo = new AlbumInfo();
            albuminfo.playUri = cursor.getString(cursor
                    .getColumnIndex("playuri"));
            albuminfo.creator = cursor.getString(cursor
                    .getColumnIndex("creator"));
            albuminfo.artist = cursor.getString(cursor.getColumnIndex("artist"));
            albuminfo.albumArtUri = cursor.getString(cursor
                    .getColumnIndex("albumarturi"));
            albuminfo.duration = cursor.getLong(cursor
                    .getColumnIndex("duration"));
            albuminfo.album = cursor.getString(cursor.getColumnIndex("album"));
            albuminfo.title = cursor.getString(cursor.getColumnIndex("title"));
            albuminfo.sourceType = cursor.getString(cursor
                    .getColumnIndex("source_type"));
            // Only rows passing this source-type check have both URLs rewritten; every other row
            // keeps its stored URLs unchanged.
            if (b.b(albuminfo.sourceType)) {
                albuminfo.playUri = UrlHostRewriter.rewriteHostInUrl(host,
                        albuminfo.playUri);
                albuminfo.albumArtUri = UrlHostRewriter.rewriteHostInUrl(host,
                        albuminfo.albumArtUri);
            }
            arraylist.add(albuminfo);
        }
        cursor.close();
        return arraylist;
    }

    /**
     * get the oldest history
     * 
     * @return the oldest played album
     */
    public final AlbumInfo getOldestPlayed() {
        // Created before the query so that an empty table yields an AlbumInfo with default field
        // values rather than null.
        AlbumInfo albuminfo = new AlbumInfo();
        String host = AppUtils.getHostAddress(WAApplication.instance);

        // Ascending order with limit 1 returns the row with the smallest timestamp, so the loop
        // body runs at most once.
        Cursor cursor = this.db
                .rawQuery(
                        "select playuri,title,album,creator,artist "
                                + ",albumarturi "
                                + ",duration "
                                + ",source_type "
                                + " from tb_last_played  order by first_played_time asc limit 1",
                        null);
        while (cursor.moveToNext()) {
            albuminfo.playUri = cursor.getString(cursor
                    .getColumnIndex("playuri"));
            albuminfo.creator = cursor.getString(cursor
                    .getColumnIndex("creator"));
            albuminfo.artist = cursor.getString(cursor.getColumnIndex("artist"));
            albuminfo.albumArtUri = cursor.getString(cursor
                    .getColumnIndex("albumarturi"));
            albuminfo.duration = cursor.getLong(cursor
                    .getColumnIndex("duration"));
            albuminfo.album = cursor.getString(cursor.getColumnIndex("album"));
            albuminfo.title = cursor.getString(cursor.getColumnIndex("title"));
            albuminfo.sourceType = cursor.getString(cursor
                    .getColumnIndex("source_type"));
            if (b.b(albuminfo.sourceType)) {
                albuminfo.playUri = UrlHostRewriter.rewriteHostInUrl(host,
                        albuminfo.playUri);
                albuminfo.albumArtUri = UrlHostRewriter.rewriteHostInUrl(host,
                        albuminfo.albumArtUri);
            }
        }
        cursor.close();
        return albuminfo;
    }

    /**
     * delete the last played album
     * 
     * @param albuminfo
     */
    public final void deleteLastPlayed(AlbumInfo albuminfo) {
        // Removes every row whose title, creator and album equal the given album's.
        this.db.execSQL(
                "delete from tb_last_played where   title=? and creator=? and album=?",
                new Object[] { albuminfo.title, albuminfo.creator,
                        albuminfo.album });
    }

    /**
     * get the last played album's count, at most 100
     * 
     * @return int
     */
    public final int getCount() {
        // The limit caps the result at 100 even when the table holds more rows.
        Cursor cursor = this.db.rawQuery(
                "select id from tb_last_played limit " + 100, new String[0]);

        int i = cursor.getCount();
        cursor.close();
        return i;
    }

    /**
     * 按来源类型找到最近播放曲目的 id（playuri 中 "audio-item-" 之后的部分）
     * 
     * @return the item ids
     */
    public final List<String> getLocalPlayUris() {
        List<String> uriList = new ArrayList<String>();

        try {
            // Newest first and capped at 100 like getRecentlyPlayed, but restricted to one source
            // type.
            String sql = "select  playuri from tb_last_played where source_type=?"
                    + " order by first_played_time desc limit 100";
            Cursor cursor = this.db.rawQuery(sql,
                    new String[] { org.teleal.cling.support.c.a.e.a_2.b });

            while (cursor.moveToNext()) {
                String pt = cursor.getString(cursor.getColumnIndex("playuri"));
                // lastIndexOf takes the final marker, e.g. .../audio-item-42 yields 42; a URI
                // without the marker adds nothing.
                int i = pt.lastIndexOf("audio-item-");
                if (i >= 0) {
                    i += "audio-item-".length();
                    uriList.add(pt.substring(i));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uriList;
    }
}

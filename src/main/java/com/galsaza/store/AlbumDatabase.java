/*
 * Stores and queries tracks in the tb_album_info table, where each row is one track tagged with a
 * folder_name key, so a folder is just the set of rows sharing that key. Queries map rows into
 * AlbumInfo objects by column name, and the insert, delete and rename statements change folder
 * membership. The favorites and station helpers are the generic folder methods bound to one fixed
 * key each, and each add, check and remove trio must use the same constant string.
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

public final class AlbumDatabase {

	/**
	 * Shared application database handle; this class never opens or closes it.
	 */
	SQLiteDatabase db = null;
	
	/**
	 * The handle is read once here, so WAApplication.instance must have its database ready before
	 * construction.
	 */
	public AlbumDatabase() {
        db = WAApplication.instance.database;
    }
	
	/**
	 * Collects, for rows of one source type, the text after the last audio-item- marker in
	 * playuri; on any exception it prints the trace and returns what it had gathered so far,
	 * possibly an empty list.
	 */
	public final List<String> getAudioItemIds() {
	    List<String> ret = new ArrayList<String>();
	    try {
	        String source = org.teleal.cling.support.c.a.e.a_2.b;
	        Cursor c = db.rawQuery("select playuri from tb_album_info where source_type=?", new String[]{ source });
	        while (c.moveToNext()) {
	            String playUri = c.getString( c.getColumnIndex("playuri") );
	            // Example: a playuri ending in /audio-item-42 yields 42, while a playuri without
	            // the marker adds nothing.
	            int idx = playUri.lastIndexOf("audio-item-");
	            if (idx >= 0) {
	                ret.add( playUri.substring(idx + "audio-item-".length()) );
	            }
	        }
	        c.close();
	    } catch (Exception e) { e.printStackTrace(); }
	    return ret;
	}
	
	/**
	 * Returns every row whose folder_name equals guid, in SQLite's unspecified order since no
	 * ORDER BY is given; an unknown guid yields an empty list.
	 */
	public final List<AlbumInfo> getTracksInFolder(String guid) {
	    String deviceIp = AppUtils.getHostAddress( WAApplication.instance );
	    List<AlbumInfo> ret = new ArrayList<AlbumInfo>();
	    Cursor c = db.rawQuery("select playuri,title,album,creator"
                            + ",artist ,albumarturi ,duration "
                            + ",source_type ,song_id " + " from tb_album_info where folder_name=?", new String[] { guid });
	    while (c.moveToNext()) {
            AlbumInfo a = new AlbumInfo();
            a.playUri = c.getString( c.getColumnIndex("playuri") );
            a.creator = c.getString( c.getColumnIndex("creator") );
            a.artist = c.getString( c.getColumnIndex("artist") );
            a.albumArtUri = c.getString( c.getColumnIndex("albumarturi") );
            a.duration = c.getLong( c.getColumnIndex("duration") );
            a.album = c.getString( c.getColumnIndex("album") );
            a.title = c.getString( c.getColumnIndex("title") );
            a.sourceType = c.getString( c.getColumnIndex("source_type") );
            a.songId = c.getLong( c.getColumnIndex("song_id") );
            
            // Stored URLs point at the device's host; rewrite them for the current device address.
            if (b.b( a.sourceType )) {
                String playUri = a.playUri;
                String albumArtUri = a.albumArtUri;
                
                // Both URLs are rewritten together; rows failing the source check keep their
                // stored URLs.
                playUri = UrlHostRewriter.rewriteHostInUrl( deviceIp, playUri );
                albumArtUri = UrlHostRewriter.rewriteHostInUrl( deviceIp, albumArtUri );
                a.playUri = playUri;
                a.albumArtUri = albumArtUri;
            }
            ret.add( a );
        }
	    c.close();
	    return ret;
	}

	/**
	 * Moves all rows from oldGuid to newGuid in one statement; rows already under newGuid stay, so
	 * the two folders merge.
	 */
	public final void renameFolder(String oldGuid, String newGuid) { 
        db.execSQL(
                "update tb_album_info set folder_name=? where folder_name=?",
                new Object[] { newGuid, oldGuid }
                );
    }

	public final boolean existsInFavorites(AlbumInfo a) {
	    return existsInFolder( a, "@Favorite5_@_2_@_0Default" ); 
	}

	/**
	 * Matches on title, creator, artist and folder but not playuri; Android rejects null query
	 * arguments, so these three fields must be non-null.
	 */
	public final boolean existsInFolder(AlbumInfo a, String guid) {
	    Cursor cursor = db.rawQuery("select id from tb_album_info where  title=? and creator=? and artist=?  and folder_name=? ",	    		
	    		new String[]{a.title, a.creator, a.artist, guid });
	    // Duplicates are allowed, so any count above zero means present.
	    int count = cursor.getCount(); 
	    cursor.close();
	    return count != 0;
	}
	/**
	 * Counts every row tagged with guid, giving 0 when the folder has none.
	 */
	public final int countInFolder(String guid) {
	    Cursor cursor = db.rawQuery("select id from tb_album_info where folder_name=?",	    		
                new String[]{ guid });
        int count = cursor.getCount(); 
        cursor.close();
        return count;
	}

	/**
	 * Deletion matches only title, creator and folder, so it may also remove favorites whose
	 * artist differs from the one existsInFavorites checks.
	 */
	public final void removeFromFavorites(AlbumInfo a) {
	    String guid = "@Favorite5_@_2_@_0Default";
	    deleteFromFolder(a, guid);
    }
	
	/**
	 * Always reports true; nothing checks for an existing row, so repeated calls insert
	 * duplicates.
	 */
	public final boolean addToFolder(AlbumInfo a, String guid) {
        insertIntoFolder(a, guid);
        return true;
    }

	/**
	 * Like getTracksInFolder but skips the excluded source type and returns stored URLs without
	 * the host rewrite; since <> never matches NULL in SQL, rows with a null source_type are
	 * skipped too.
	 */
	public final List<AlbumInfo> getTracksExceptStations(String guid) {
        String source = b.b;
        List<AlbumInfo> ret = new ArrayList<AlbumInfo>();
        Cursor cursor = db.rawQuery( 
                "select playuri,title,album,creator"
                        + ",artist ,albumarturi ,duration "
                        + ",source_type ,song_id "

                        + " from tb_album_info where folder_name=? and source_type<>?",

                new String[] { guid, source });
        while (cursor.moveToNext()) {
            AlbumInfo a = new AlbumInfo();
            a.playUri = cursor.getString( cursor.getColumnIndex("playuri") );
            a.creator = cursor.getString( cursor.getColumnIndex("creator") );
            a.artist = cursor.getString(  cursor.getColumnIndex("artist") );
            a.albumArtUri = cursor.getString( cursor.getColumnIndex("albumarturi") );
            a.duration = cursor.getLong( cursor.getColumnIndex("duration") );
            a.album = cursor.getString(  cursor.getColumnIndex("album") );
            a.title = cursor.getString( cursor.getColumnIndex("title") );
            a.sourceType = cursor.getString( cursor.getColumnIndex("source_type") );
            a.songId = cursor.getLong( cursor.getColumnIndex("song_id") );
            ret.add(a);
        }

        cursor.close();
        return ret;
    }

	/**
	 * Removes every matching row at once, duplicates included; a null title or creator matches
	 * nothing because = NULL is never true in SQL.
	 */
	public final void deleteFromFolder(AlbumInfo a, String guid) {
        db.execSQL(
                "delete from tb_album_info where   title=? and creator=?   and folder_name=?",
                new Object[] { a.title,a.creator,  guid }
                );
    }

	/**
	 * Same check as existsInFolder, fixed to the station key that removeStation also uses.
	 */
	public final boolean existsInStations(AlbumInfo a) {
	    return existsInFolder( a, "@TuneInStation5_@_2_@_0Default" ); 
	}
	
	public final void removeStation(AlbumInfo a) {
	    String guid = "@TuneInStation5_@_2_@_0Default";
        deleteFromFolder(a, guid);
	}

	/**
	 * Bind values follow the column list order, so guid lands in folder_name as the eighth value;
	 * reordering either list misaligns every insert.
	 */
	public final void insertIntoFolder(AlbumInfo a, String guid) {
        db.execSQL(
                "insert into tb_album_info("
                        + "playuri ,title, album  "
                        + ",creator,artist"
                        + ",albumarturi ,duration "
                        + ",folder_name"
                        + ",source_type, song_id"
                        + ") values(?,?,?,?,?,?,?,?,?,?) ",

                new Object[] { a.playUri, a.title, a.album ,
                        a.creator, a.artist,
                        a.albumArtUri, a.duration, guid,
                        a.sourceType, a.songId }
                );
    }
}

/*
 * Reads audio rows from the MediaStore external audio table through the application's content
 * resolver and turns the playable ones into AlbumInfo or PlayerInfo records keyed by an
 * "audio-item-<_id>" id. Both track queries share one per-row path: read the columns, split the
 * MIME type, fall back to the file extension when the stored type lacks "audio", filter with
 * isPlayableMimeType, then build a MusicTrack and register it in LibraryRegistry. loadTracksByIds
 * feeds queryTracksByIds in batches, and queryFolderTracks derives folder data from file paths.
 * Every query closes its cursor in a finally block.
 */
package org.almenex.library;

import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model2.PlayerInfo;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.WriteStatus;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.MusicTrack;
import org.teleal.common.util.MimeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Reads audio tracks from the MediaStore.
 */
public final class MediaLibraryScanner {


    /**
     * 指定されたトラックIDのトラックデータをデータベースより取得する
     * @param trackIds トラックID（配列）
     * @return トラックデータ（部分）
     */
    public static List<AlbumInfo> loadTracksByIds(Set<String> trackIds) {

        List<AlbumInfo> tracks = null;

        // An empty set returns null rather than an empty list, so callers must check for null; a
        // null set throws NullPointerException here.
        if (trackIds.size() == 0)
            return null;
        else
        	tracks = new ArrayList<AlbumInfo>();

        // トラック読込
        int size = trackIds.size();
        // Ids are sent in batches of at most 200, so each query binds at most 200 "?" arguments.
        int packageSize = 200;
        int offset = 0;
        // Integer division gives the last batch index. With 450 ids it is 2, giving batches 0-200,
        // 200-400 and 400-450; with 400 ids it is also 2, and that third batch is empty.
        int maxOffset = (size / packageSize);
        List<String> trackIdList = new ArrayList<String>();
        trackIdList.addAll(trackIds);

        for (; offset <= maxOffset; offset++) {
            int begin = offset * packageSize;
            int end = (offset + 1) * packageSize;
            // Clamping end to size keeps subList inside the list on the last, shorter batch.
            end = end > size ?  size  : end;

            try {
                List<String> list = trackIdList.subList(begin, end);
                // Skips the empty batch that appears when the id count is an exact multiple of
                // 200.
                if (list.size() > 0) {
                	// The TreeSet copy hands the batch to queryTracksByIds in sorted order, which
                	// is the order of the bound arguments.
                	java.util.SortedSet<String> subTrackIds = new TreeSet<String>(list);
                    Collection<AlbumInfo> results = queryTracksByIds(subTrackIds);
                    if (results != null && results.size() > 0 ) {
                    	tracks.addAll(results);
                    }
                }
            } catch (Exception ex) {
                // A failing batch is only printed; the loop goes on, so the returned list can hold
                // part of the requested tracks.
                ex.printStackTrace();
            }
        }

        return tracks;

    }



    /**
     * 指定されたトラックIDのトラックデータをデータベースより取得する
     * @param trackIds トラックID（配列）
     * @return トラックデータ（部分）
     */
    private static Collection<AlbumInfo> queryTracksByIds(Set<String> trackIds) {
        try{
        if (trackIds.size() == 0)
            return null;

        // トラックID
        StringBuffer buffer = new StringBuffer();
        int trackSize = trackIds.size();
        // Builds one placeholder per id: for 3 ids the loop gives "(?,?,?," and deleting the last
        // comma yields "(?,?,?)". An empty set never gets here, so the deleted character is always
        // a comma.
        buffer.append("(");
        for (int x = 0; x < trackSize; x++)
            buffer.append("?,");
        buffer.deleteCharAt(buffer.length() - 1);
        buffer.append(")");
        Map<String,AlbumInfo> filter = new HashMap<String,AlbumInfo>();
        // The shared audio root entry; new tracks found below are added to its container.
        final TrackEntry de = LibraryRegistry.getAudioRoot();
        Container con = new Container("2", "0",
        "Audios", "GNaP MediaServer", new DIDLObject.Class("object.container"), 0);
        con.setRestricted(true);
        con.setWriteStatus(WriteStatus.NOT_WRITABLE);

        String []  rootColumns = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TRACK};
        Cursor cursor = null;
        try{

        	// The selection " _id  in (?,...)" is bound to the ids in the set's iteration order,
        	// so there is one argument for each placeholder.
        	cursor = WAApplication.instance.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, rootColumns, " _id  in "+
                    buffer.toString(), trackIds.toArray(new String[0]), null);

            if( cursor != null){
				while(cursor.moveToNext()){
					int indexId = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
					int id = cursor.getInt(indexId);

					String columnAlbumID = MediaStore.Audio.Media.ALBUM_ID;
					int indexAlbumID = cursor.getColumnIndex(columnAlbumID);
					int albumID = cursor.getInt(indexAlbumID);

					// Every row's key is "audio-item-" plus its MediaStore _id, e.g.
					// "audio-item-42"; the same key is used for the registry, the map and the play
					// URI.
					String tid = "audio-item-" + id;
					String columnTitle = MediaStore.Audio.Media.TITLE;
					int indexTitle = cursor.getColumnIndexOrThrow(columnTitle);
					String title = cursor.getString(indexTitle);

					String columnArtist = MediaStore.Audio.Media.ARTIST;
					int indexArtist = cursor.getColumnIndexOrThrow(columnArtist);
					String artist = cursor.getString(indexArtist);

					String columnData = MediaStore.Audio.Media.DATA;
					int indexData = cursor.getColumnIndexOrThrow(columnData);
					String filePath = cursor.getString(indexData);

					String columnMimeType = MediaStore.Audio.Media.MIME_TYPE;
					int indexMimeType = cursor.getColumnIndexOrThrow(columnMimeType);
					String mimeType = cursor.getString(indexMimeType);

					String columnSize = MediaStore.Audio.Media.SIZE;
					int indexSize = cursor.getColumnIndexOrThrow(columnSize);
					long size = cursor.getLong(indexSize);

					String columnDuration = MediaStore.Audio.Media.DURATION;
					int indexDuration = cursor.getColumnIndexOrThrow(columnDuration);
					long duration = cursor.getLong(indexDuration);

					columnAlbumID  = MediaStore.Audio.Media.ALBUM;
					indexAlbumID   = cursor.getColumnIndexOrThrow(columnAlbumID);
					String albumName = cursor.getString(indexAlbumID);

					columnAlbumID  = MediaStore.Audio.Media.TRACK;
					indexAlbumID   = cursor.getColumnIndexOrThrow(columnAlbumID);
					String trackNumber = cursor.getString(indexAlbumID);


					String contentType;
					String contentFormat;
					// Splits e.g. "audio/mpeg" into type "audio" and format "mpeg". A null type,
					// or one without a slash, keeps the whole value as the type and an empty
					// format.
					if (null != mimeType && mimeType.contains("/")) {
						contentType = mimeType.substring(0, mimeType.indexOf("/"));
						contentFormat = "";
						try {
							contentFormat = mimeType.substring(mimeType.indexOf('/') + 1);
						} catch (Exception e) {
						}

					} else {
						contentFormat = "";
						contentType = mimeType;
					}

					// guess the MIME type from the file extension
					if (null == mimeType || !mimeType.contains("audio")) {
						// When the stored type is null or lacks "audio", the extension, dot
						// included, is matched instead: "/music/a.MP3" gives ".MP3", which matches
						// "mp3", and the type becomes "audio/.MP3". contentType and contentFormat
						// were taken before this step, so the Res below still uses the stored
						// parts.
						int idx = filePath.lastIndexOf(".");
						if (idx >= 0) {
							String tail = filePath.substring(idx);
							if (isAudioType(tail)) {
								mimeType = "audio/" + tail;
							}
						}
					}

					if (isPlayableMimeType(mimeType))
					{
						Res res = new Res(new MimeType(contentType, contentFormat), Long.valueOf(size), "http://#IP_Param#" + tid);
						// The string formats the millisecond duration as hours:minutes:seconds
						// without zero padding: 3725000 ms gives 1:2:5.
						res.a((duration / 3600000) + ":" + ((duration % 3600000) / 60000) + ":" + ((duration % 60000) / 1000));

						MusicTrack base = new MusicTrack(tid, "2", title, artist, albumName, new PersonWithRole(artist, "Performer"), res);

						// A playable row not yet registered is also added to the shared audio root
						// container, and its child count is raised by one.
						if (LibraryRegistry.get(tid) == null) {
							// The container's child count is read and written back one higher, so
							// it stays in step with the items added here. The guard keeps a track
							// already in the registry from being added twice.
							de.getContainer().addItem(base);
							int loadedTrackCount = de.getContainer().getChildCount();
							loadedTrackCount += 1;
							de.getContainer().setChildCount(loadedTrackCount);
						}

						// Runs for every playable row, so an existing registry entry for this id
						// is replaced with one built from the current row.
						LibraryRegistry.put(tid,  new TrackEntry(tid, base,filePath));

						AlbumInfo info = new AlbumInfo();
						info.sourceType = org.teleal.cling.support.c.a.e.a_2.b;

						info.album = (albumName == null ? "":albumName);
						info.albumArtUri  = "";
						info.artist = (artist == null ? "":artist);
						info.creator = ( info.artist );
						info.playUri  = "http://" + "##"+ ":" + ServerConfig.port + "/" + tid;
						info.id = tid;
						info.title = ( title == null ? "":title );
						info.duration = duration;
						// A null, blank or "0" track number is stored as "2147483647", the value
						// of Integer.MAX_VALUE; any other text is kept as read.
						info.track = trackNumber == null ||  (trackNumber != null && (trackNumber.trim().length() == 0 || trackNumber.trim().equals("0") || trackNumber.trim().equals(""))) ? "2147483647" : trackNumber;

						// Keyed by id, so a repeated row overwrites the earlier one instead of
						// adding a duplicate.
						filter.put(tid, info);

					} else {
						// Rows that fail the playable test are logged with their format, type and
						// path and left out of the result.
						Log.e("mediaScanner", contentFormat + " ;mimeType:" + mimeType + "; filepath=" + filePath);
					}


				}
			}

		}catch (Exception ex) {
            // A query or read failure is printed and the rows collected so far are still returned.
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // The result comes from a HashMap, so its order does not follow the cursor's row order.
        return filter.values();
        }catch(Throwable error){
        	throw error;
        }
    }


    /**
     * ミュージック索引
     * @return トラックデータ
     */
    public static Collection<AlbumInfo> queryFolderTracks() {

        Map<String,AlbumInfo> filter = new HashMap<String,AlbumInfo>();
        Container con = new Container("2", "0",
                "Audios", "GNaP MediaServer", new DIDLObject.Class("object.container"), 0);
        con.setRestricted(true);
        con.setWriteStatus(WriteStatus.NOT_WRITABLE);
        String [] rootColumns = new String[] {MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.MIME_TYPE};

        Cursor cursor = null;

        try{
            // Reads only _id, path and MIME type for every audio row, sorted by _id.
            cursor = WAApplication.instance.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, rootColumns, null, null, "  " +MediaStore.Audio.Media._ID+" "  );

            if( cursor != null){
				while(cursor.moveToNext()){
	                    int idx = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
	                    int id = cursor.getInt(idx);

	                    String tid = "audio-item-" + id;

	                    String columnData = MediaStore.Audio.Media.DATA;
	                    int indexData = cursor.getColumnIndexOrThrow(columnData);
	                    String filePath = cursor.getString(indexData);

	                    String columnMimeType = MediaStore.Audio.Media.MIME_TYPE;
	                    int indexMimeType = cursor.getColumnIndexOrThrow(columnMimeType);
	                    String mimeType = cursor.getString(indexMimeType);

	                    // guess the MIME type from the file extension
	                    if (null == mimeType || !mimeType.contains("audio")) {
	                        int index = filePath.lastIndexOf(".");
	                        if (index >= 0) {
	                            String fmt = filePath.substring(index);
	                            if (isAudioType(fmt)) {
	                                mimeType = "audio/" + fmt;
	                            }
	                        }
	                    }

	                    if (isPlayableMimeType(mimeType))
	                    {

	                        PlayerInfo info = new PlayerInfo();
	                        // The numeric _id is stored in volume and the full file path in
	                        // artist2.
	                        info.volume = id;
	                        info.artist2 = filePath;
	                        // parent folder path
	                        if (filePath != null && filePath.length() > 0) {
	                            // title3 gets the parent folder path: "/storage/music/rock/a.mp3"
	                            // gives "/storage/music/rock". A path without a slash, or one
	                            // whose only slash is the first character such as "/a.mp3", gives
	                            // "".
	                            int index = filePath.lastIndexOf("/");
	                            if (index == -1)
	                                info.title3 = "";
	                            else {
	                                String p = filePath.substring(0, index);
	                                if (p == null || p.length() <= 0) {
	                                    info.title3 = "";
	                                } else {
	                                    info.title3 = p;
	                                }
	                            }
	                        } else
	                            info.title3 = "";

	                        // parent folder name
	                        if (filePath != null && filePath.length() > 0) {
	                            // album2 gets the parent folder's name: for
	                            // "/storage/music/rock/a.mp3" the parent path is
	                            // "/storage/music/rock" and the text after its last slash is
	                            // "rock". A path without a slash, or one directly under the root,
	                            // gives "".
	                            int index = filePath.lastIndexOf("/");
	                            if (index == -1) {
	                                info.album2 = "";
	                            } else {
	                                String p = filePath.substring(0, index);
	                                if (p == null || p.length() <= 0) {
	                                    info.album2 = "";
	                                } else {
	                                    index = p.lastIndexOf("/");
	                                    if (index == -1) {
	                                        info.album2 = "";
	                                    } else {
	                                        p = p.substring(index + 1);
	                                        if (p == null || p.length() <= 0) {
	                                            info.album2 = "";
	                                        } else {
	                                            info.album2 = p;
	                                        }
	                                    }
	                                }
	                            }
	                        } else
	                            info.album2 = "";

	                        // Only rows that pass isPlayableMimeType are kept, one per id.
	                        filter.put(tid, info);

	                    }
				}

			}

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return filter.values();
    }

    /**
     * 音楽ファイル件数取得
     * @return 件数
     */
    @Deprecated
    public static int countAudioFiles() {
    	Cursor cursor = null;
    	int count = 0 ;
    	try {
    		// Reads only _id and MIME type for every audio row; no filter is applied in the query
    		// itself.
    		String [] rootColumns = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.MIME_TYPE};
    		cursor = WAApplication.instance.getApplicationContext() .getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, rootColumns, null, null, null);
    		if (cursor != null) {



    			while (cursor.moveToNext()) {

        			String columnMimeType = MediaStore.Audio.Media.MIME_TYPE;
                    int indexMimeType = cursor.getColumnIndexOrThrow(columnMimeType);
                    String mimeType = cursor.getString(indexMimeType);

        			String contentFormat = "";
        			// Only the subtype after the slash is tested, e.g. "mpeg" from "audio/mpeg". A
        			// null type or one without a slash leaves it "", which never matches, so that
        			// row is not counted.
        			if (null != mimeType && mimeType.contains("/")) {
						try {
							contentFormat =mimeType.substring( mimeType.indexOf('/') + 1 );
						} catch (Exception e) {
						}

					}
        			// Counting uses the keyword list of isAudioType, not isPlayableMimeType, so
        			// this total can differ from the tracks the queries return.
        			if(isAudioType(contentFormat)){
        				 count ++;
        			}




    			}
    		}
    	} catch (Exception ex) {

    	} finally {
    		// Any exception is swallowed, and the count reached so far is returned.
    		if (cursor != null)
    			cursor.close();
    	}

    	return count;
    }
    /**
     * Matches case-insensitively by substring against a fixed keyword list, so ".MP3", "x-flac"
     * and "mpeg" all return true. Null, or text with none of the keywords, returns false.
     */
    private static boolean isAudioType(String type) {
        if (type != null) {
            type = type.toLowerCase();
            if (type.contains("aac"))
                return true;
            if (type.contains("m4a"))
                return true;
            if (type.contains("mp3"))
                return true;
            if (type.contains("flac"))
                return true;
            if (type.contains("ape"))
                return true;
            if (type.contains("wma"))
                return true;

            if (type.contains("mpeg"))
                return true;
            if (type.contains("mp4"))
                return true;
            if (type.contains("ogg"))
                return true;
            if (type.contains("wav"))
                return true;
            if (type.contains("monkeys"))
                return true;
        }
        return false;
    }

    /**
     * ミュージック件数取得
     * @return 件数
     */
    public static int countTracks() {
    	Cursor cursor = null;
    	int count =0 ;
    	try {
    		// Asks the provider for a single aggregate column, "count(_id) as COUNT_ID", instead
    		// of reading every row.
    		String [] rootColumns = new String[]{"count("+MediaStore.Audio.Media._ID+") as "+"COUNT_ID"};
    		cursor = WAApplication.instance.getApplicationContext() .getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, rootColumns, null, null, null);
    		if (cursor != null) {

    			while (cursor.moveToNext()) {
    				String columnTitle = "COUNT_ID";
					int idf = cursor.getColumnIndexOrThrow(columnTitle);
					// The loop keeps the value from the last row; with the single aggregate row
					// that is the total.
					count = cursor.getInt(idf);
    			}
    		}
    	} catch (Exception ex) {

    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}

    	// Returns 0 when the cursor is null or the query fails, because exceptions are swallowed.
    	return count;
    }

    /**
     * トラック情報取得
     * @return トラックデータ
     */
    public static Collection<AlbumInfo> queryTracks(MediaQuery query) {
        try{
        Map<String,AlbumInfo> filter = new HashMap<String,AlbumInfo>();
        // The shared audio root entry; tracks not yet registered are added to its container, as in
        // queryTracksByIds.
        final TrackEntry de = LibraryRegistry.getAudioRoot();
        Container con = new Container("2", "0",
        "Audios", "GNaP MediaServer", new DIDLObject.Class("object.container"), 0);
        con.setRestricted(true);
        con.setWriteStatus(WriteStatus.NOT_WRITABLE);

        final String trackIdLength ="COUNT_ARTIST";
        String []  rootColumns = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TRACK};
        // per-artist track count is only queried for the unfiltered artist grouping
        boolean countArtist = query.withCount && query.type == 0 && !query.filtered;
        // COUNT(artist) is added only together with the artist GROUP BY, so each grouped row
        // carries the number of tracks for that artist.
        if(countArtist){
            rootColumns = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.MIME_TYPE,MediaStore.Audio.Media.SIZE,MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TRACK,"COUNT("+MediaStore.Audio.Media.ARTIST+") as "+trackIdLength};
        }

        int pageNo = query.pageNo;
        int pageSize = query.pageSize;
        pageNo = pageNo > 1 ? pageNo : 1;
        int offset = (pageNo - 1) *	pageSize;

        String where = null;
        String []  args = null;
        String limit = null;
        limit = "  _id desc limit "+ offset +","+pageSize;
        // the unfiltered selection closes the WHERE clause early to append a GROUP BY
        if (query.type == 1) {

            where = query.filtered ? ("album"+"= ? "+" and "+" 0==0 " ) : ("" +" 0==0 " + ") group by ("+ "album");
            // Filtered type 1 selects one album, "album= ? and 0==0", with the value bound as
            // text. Unfiltered, the selection is " 0==0 ) group by (album": the ")" closes the
            // parenthesis placed around the selection and the final ")" completes "group by
            // (album)", so one row comes back per album.
            if (query.filtered)
                args = new String[]{String.valueOf(query.value)};


        } else if (query.type == 0) {

            where = query.filtered ? ("artist"+"= ? "+" and "+" 0==0 " ) : ("" +" 0==0 " + ") group by ("+ "artist");
            // Type 0 builds the same two forms on the artist column: a single artist when
            // filtered, one row per artist otherwise.
            if (query.filtered)
                args = new String[]{String.valueOf(query.value)};


        } else if (query.type == 2) {

            where = null;
            // Type 2 puts the value into the selection as-is, e.g. "3,7,9" gives "_id IN (3,7,9)".
            // Unfiltered, or with any type other than 0, 1 or 2, the selection stays null and
            // every row is read.
            if (query.filtered)
                where = "_id IN ("+query.value+")";

        }
        Cursor cursor = null;
        try{


            // Rows come back sorted by _id descending. The bound arguments are non-null only for
            // filtered type 0 and 1.
            cursor = WAApplication.instance.getContentResolver().query( MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, rootColumns, where,
                    args, MediaStore.Audio.Media._ID+" desc"  );
            if( cursor != null){
				while(cursor.moveToNext()){

					int idx = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
					int id = cursor.getInt(idx);
					String tid = "audio-item-" + id;
					String columnTitle = MediaStore.Audio.Media.TITLE;
					int indexTitle = cursor.getColumnIndexOrThrow(columnTitle);
					String title = cursor.getString(indexTitle);

					String columnArtist = MediaStore.Audio.Media.ARTIST;
					int indexArtist = cursor.getColumnIndexOrThrow(columnArtist);
					String artist = cursor.getString(indexArtist);

					String columnData = MediaStore.Audio.Media.DATA;
					int indexData = cursor.getColumnIndexOrThrow(columnData);
					String filePath = cursor.getString(indexData);

					String columnMimeType = MediaStore.Audio.Media.MIME_TYPE;
					int indexMimeType = cursor.getColumnIndexOrThrow(columnMimeType);
					String mimeType = cursor.getString(indexMimeType);

					long size = 0;
					String columnSize = MediaStore.Audio.Media.SIZE;
					int indexSize = cursor.getColumnIndexOrThrow(columnSize);
					size = cursor.getLong(indexSize);

					long duration = 0;
					String columnDuration = MediaStore.Audio.Media.DURATION;
					int indexDuration = cursor.getColumnIndexOrThrow(columnDuration);
					duration = cursor.getLong(indexDuration);

					String columnAlbumID = MediaStore.Audio.Media.ALBUM;
					int indexAlbumID = cursor.getColumnIndexOrThrow(columnAlbumID);
					String albumName = cursor.getString(indexAlbumID);

					columnAlbumID  = MediaStore.Audio.Media.TRACK;
					indexAlbumID   = cursor.getColumnIndexOrThrow(columnAlbumID);
					String trackNumber = cursor.getString(indexAlbumID);


					String contentType;
					String contentFormat;
					if (null != mimeType && mimeType.contains("/")) {
						contentType = mimeType.substring(0, mimeType.indexOf("/"));
						contentFormat = "";
						try {
							contentFormat = mimeType.substring(mimeType.indexOf('/') + 1);
						} catch (Exception e) {
						}

					} else {
						contentFormat = "";
						contentType = mimeType;
					}

					// guess the MIME type from the file extension
					if (null == mimeType || !mimeType.contains("audio")) {
						// Extension fallback as in queryTracksByIds: "x.flac" becomes
						// "audio/.flac", while contentType and contentFormat keep the stored
						// parts.
						int idx2 = filePath.lastIndexOf(".");
						if (idx2 >= 0) {
							String tail = filePath.substring(idx2);
							if (isAudioType(tail)) {
								mimeType = "audio/" + tail;
							}
						}
					}

					if (isPlayableMimeType(mimeType))
					{
						Res res = new Res(new MimeType(contentType, contentFormat), Long.valueOf(size), "http://#IP_Param#" + tid);
						res.a((duration / 3600000) + ":" + ((duration % 3600000) / 60000) + ":" + ((duration % 60000) / 1000));


						MusicTrack base = new MusicTrack(tid, "2", title, artist, albumName, new PersonWithRole(artist, "Performer"), res);

						// Adds the track to the root container and raises its child count only on
						// first sight, so the count matches the items added.
						if (LibraryRegistry.get(tid) == null) {
							de.getContainer().addItem(base);
							int loadedTrackCount = de.getContainer().getChildCount();
							loadedTrackCount += 1;
							de.getContainer().setChildCount(loadedTrackCount);
						}

						LibraryRegistry.put(tid,  new TrackEntry(tid, base,filePath));
						// PlayerInfo is assigned to an AlbumInfo variable, so the result can hold
						// PlayerInfo objects that callers see as AlbumInfo.
						AlbumInfo info = new PlayerInfo();
						info.sourceType = org.teleal.cling.support.c.a.e.a_2.b;

						info.album = (albumName == null ? "":albumName);
						info.albumArtUri  = "";
						info.artist = (artist == null ? "":artist);
						info.creator = ( info.artist );
						info.playUri  = "http://" + "##"+ ":" + ServerConfig.port + "/" + tid;
						info.id = (tid);
						info.title = ( title == null ? "" : title );
						info.duration = duration;
						// A null, blank or "0" track number becomes "2147483647", the value of
						// Integer.MAX_VALUE.
						info.track = trackNumber == null ||  (trackNumber != null && (trackNumber.trim().length() == 0 || trackNumber.trim().equals("0") || trackNumber.trim().equals("")))  ? "2147483647" : trackNumber;
						if (countArtist) {
							// The COUNT_ARTIST column exists only when countArtist is set, so
							// reading it without that check would throw.
							int indexLen = cursor.getColumnIndexOrThrow(trackIdLength);
							info.trackCount = cursor.getInt(indexLen);
						}

						filter.put(tid, info);
					}

				}
			}

		}catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // The values come from a HashMap, so the collection does not keep the cursor's _id
        // descending order.
        return filter.values();
        }catch(Throwable error){
        	throw error;
        }
    }
    /**
     * Lowercases the type and accepts it only if it contains "audio" and none of the excluded
     * words: "audio/mpeg" passes, while "audio/midi", "audio/basic" and "audio/x-aiff" fail. Null
     * returns false.
     */
    private static boolean isPlayableMimeType( String mimeType )
    {
        boolean bFlag =false;
        if( mimeType !=null )
        {
    		String value = mimeType.toLowerCase();
    		if( value.contains("audio") && !value.contains("mid") && !value.contains("basic") && !value.contains("aiff") && !value.contains("real") && !value.contains("scpls") && !value.contains("musicnet") && !value.contains("liquid") )
    		{
    			bFlag = true;
    		}
        }

        return bFlag;
    }
}

/*
 * Keeps one ETag and body per request key in the tb_tidal_etag table through a lazily created
 * single instance; ArtworkData carries the key in mimeType, the ETag in url and the body in bytes,
 * both into save and out of load.
 */
package com.galsaza.tidal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.ArtworkData;

public final class EtagCache {

	/**
	 * Taken from WAApplication.instance when the instance is built, so the application must be set
	 * up before the first getInstance call.
	 */
	private SQLiteDatabase database = WAApplication.instance.database;

	public final void save(ArtworkData data) {
		String searchUrl = data.mimeType;
		Cursor cursor = this.database.rawQuery("select etag from tb_tidal_etag where searchurl=?", 
				new String[] { searchUrl });
		boolean exists = (cursor.getCount() != 0);
		cursor.close();

		// Two steps stand in for an upsert: the count query decides between updating the existing
		// row and inserting a new one.
		if (exists) {
			database.execSQL("update tb_tidal_etag set content=?, etag=? where searchurl=?", 
					new Object[] { data.bytes, data.url, data.mimeType });
		} else {
			database.execSQL("insert into tb_tidal_etag(searchurl ,etag, content) values(?,?,?) ",
                    new Object[]{data.mimeType, data.url, data.bytes});
		}
	}

	private static EtagCache instance = null;

	public static EtagCache getInstance() {
		if (instance == null) {
			instance = new EtagCache();
		}
		return instance;
	}

	public final ArtworkData load(String searchUrl) {
		Cursor cursor = this.database.rawQuery(
				"select searchurl ,etag, content from tb_tidal_etag where searchurl=?", new String[] { searchUrl });

		String etag = "";
		byte[] content = null;
		String url = "";

		// If several rows share the key, the last one read wins; with none, bytes stays null and
		// the other two fields are empty strings.
		while (cursor.moveToNext()) {
			int index = cursor.getColumnIndex("etag");
			if (index != -1) {
				etag = cursor.getString(index);
			}

			index = cursor.getColumnIndex("content");
			if (index != -1) {
				content = cursor.getBlob(index);
			}

			index = cursor.getColumnIndex("searchurl");
			if (index != -1) {
				url = cursor.getString(index);
			}
		}

		cursor.close();

		ArtworkData data = new ArtworkData();
		data.bytes = content;
		data.url = etag;
		data.mimeType = url;
		return data;
	}
}

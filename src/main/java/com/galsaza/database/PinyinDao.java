/*
 * Reads and writes hanzi-to-pinyin pairs in tb_pinyin through the shared WAApplication database.
 * addPinyin calls hasHanzi first, so it writes a row only for a hanzi that is not stored yet.
 * getPinyin looks up one hanzi, and listPinyin reads one page of rows into a map.
 */
package com.galsaza.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

import java.util.HashMap;
import java.util.Map;

public final class PinyinDao {
	public static String getPinyin(String str) {
		String str1 = null;
		SQLiteDatabase database1 = WAApplication.instance.database;
		String strSQL = "select pinyin from tb_pinyin where hanzi=?";
		String[] strArgs = new String[] { str };
		Cursor cursor = database1.rawQuery(strSQL, strArgs);
		try {
			// If several rows match, the loop keeps the pinyin of the last one; if none match, the
			// result stays null.
			while (cursor.moveToNext()) {
				str1 = cursor.getString(cursor.getColumnIndex("pinyin"));
			}
		} catch (Exception localException) {
			// A read error returns whatever was read so far, possibly null; the finally block
			// still closes the cursor.
			return str1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return str1;
	}

	public static Map<String, String> listPinyin(int index, int limit) {
		Map<String, String> mMaps = new HashMap<String, String>();
		SQLiteDatabase database = WAApplication.instance.database;
		// SQLite reads "limit ?,?" as offset then count, so index 20 with limit 10 returns rows 21
		// to 30.
		String strSQL = "select hanzi , pinyin from tb_pinyin limit ?,?";
		String[] strArgs = new String[] { String.valueOf(index),
				String.valueOf(limit) };
		Cursor cursor = database.rawQuery(strSQL, strArgs);

		try {
			while (cursor.moveToNext()) {
				String hanzi = cursor.getString(cursor.getColumnIndex("hanzi"));
				String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
				// A repeated hanzi overwrites its earlier entry, so the map can hold fewer entries
				// than the rows read.
				mMaps.put(hanzi, pinyin);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mMaps;
	}

	public static void addPinyin(String hanzi, String pinyin) {
		if (!hasHanzi(hanzi)) {
			SQLiteDatabase database = WAApplication.instance.database;
			database.execSQL(
					"insert into tb_pinyin(hanzi,pinyin) values(?,?)",
					new Object[] { hanzi, pinyin });
		}
	}

	private static boolean hasHanzi(String hanzi) {
		SQLiteDatabase database = WAApplication.instance.database;
		String strSQL = "select id from tb_pinyin where hanzi=?";
		String[] strArgs = new String[] { hanzi };
		Cursor cursor = database.rawQuery(strSQL, strArgs);
		try {
			// Only the row count matters; the id column is never read.
			if (cursor.getCount() > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return false;
	}
}

/*
 * Keeps one app-setting row: tb_appsetting is cleared before each insert, so at most one row
 * remains, holding the flag as the text "0" or "1".
 */
package com.galsaza.database;

import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

public final class AppSettingDao {
	public static void setSpotifyHelpShow(boolean isfrist) {
		SQLiteDatabase mDb = WAApplication.instance.database;
		mDb.execSQL("delete from tb_appsetting");
		mDb.execSQL("insert into tb_appsetting(spotifyhelpshow) values(?)",
				new Object[] { isfrist == false ? "0" : "1" });
	}
}

/*
 * Opens the app's SQLite file and builds its eleven tables from the DDL strings in TableSchemas.
 * getDatabase lazily creates one helper and one writable connection on its first call, then
 * returns that same connection on every later call. SQLiteOpenHelper runs onCreate when the file
 * is new and onUpgrade when the stored version is lower than the one given here. The upgrade drops
 * every table and recreates them empty, so all stored rows are lost.
 */
package com.galsaza.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	private DatabaseHelper(Context paramContext) {
		// Database file name and schema version 9; raising this number makes the next open run
		// onUpgrade and wipe all tables.
		super(paramContext, "SavedConfig.db", null, 9);
	}

	private static DatabaseHelper instance = null;
	private static SQLiteDatabase database = null;

	/**
	 * Only the first call's context is used; later calls return the cached connection whatever
	 * context they pass. The first getWritableDatabase call is where onCreate or onUpgrade runs,
	 * if either is due.
	 */
	public static SQLiteDatabase getDatabase(Context paramContext) {
		if (instance == null) {
			instance = new DatabaseHelper(paramContext);
			database = instance.getWritableDatabase();
		}
		return database;
	}

	@Override
	public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {
		// Every statement uses "if not exists", so running it on an existing file leaves tables
		// that are already there untouched.
		paramSQLiteDatabase.execSQL(TableSchemas.aliasDeviceTable);
		paramSQLiteDatabase.execSQL(TableSchemas.musicCollectionTable);
		paramSQLiteDatabase.execSQL(TableSchemas.netRadioTable);
		paramSQLiteDatabase.execSQL(TableSchemas.albumInfoTable);
		paramSQLiteDatabase.execSQL(TableSchemas.musicFolderTable);
		paramSQLiteDatabase.execSQL(TableSchemas.searchHistoryTable);
		paramSQLiteDatabase.execSQL(TableSchemas.lastPlayedTable);
		paramSQLiteDatabase.execSQL(TableSchemas.tidalEtagTable);
		paramSQLiteDatabase.execSQL(TableSchemas.pinyinTable);
		paramSQLiteDatabase.execSQL(TableSchemas.softUpgradeTable);
		paramSQLiteDatabase.execSQL(TableSchemas.appSettingTable);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase,
			int paramInt1, int paramInt2) {
		// Both version numbers are ignored: any upgrade drops the same eleven tables and discards
		// their rows, whatever the old version was.
		paramSQLiteDatabase.execSQL("drop table  if exists tb_alias_device");
		paramSQLiteDatabase.execSQL("drop table  if exists tb_music_collection");
		paramSQLiteDatabase.execSQL("drop table if exists  tb_net_radio");
		paramSQLiteDatabase.execSQL("drop table  if exists tb_album_info");
		paramSQLiteDatabase.execSQL("drop table  if exists tb_music_folder");
		paramSQLiteDatabase.execSQL("drop table if exists tb_search_history");
		paramSQLiteDatabase.execSQL("drop table if exists tb_last_played");
		paramSQLiteDatabase.execSQL("drop table if exists tb_tidal_etag");
		paramSQLiteDatabase.execSQL("drop table if exists tb_softupgrade");
		paramSQLiteDatabase.execSQL("drop table if exists tb_pinyin");
		paramSQLiteDatabase.execSQL("drop table if exists tb_appsetting");

		// Recreates the tables that onCreate builds, now empty; a new table has to be added to the
		// drop list, to this list and to onCreate.
		paramSQLiteDatabase.execSQL(TableSchemas.aliasDeviceTable);
		paramSQLiteDatabase.execSQL(TableSchemas.musicCollectionTable);
		paramSQLiteDatabase.execSQL(TableSchemas.netRadioTable);
		paramSQLiteDatabase.execSQL(TableSchemas.albumInfoTable);
		paramSQLiteDatabase.execSQL(TableSchemas.musicFolderTable);
		paramSQLiteDatabase.execSQL(TableSchemas.searchHistoryTable);
		paramSQLiteDatabase.execSQL(TableSchemas.lastPlayedTable);
		paramSQLiteDatabase.execSQL(TableSchemas.tidalEtagTable);
		paramSQLiteDatabase.execSQL(TableSchemas.softUpgradeTable);
		paramSQLiteDatabase.execSQL(TableSchemas.pinyinTable);
		paramSQLiteDatabase.execSQL(TableSchemas.appSettingTable);
	}
}

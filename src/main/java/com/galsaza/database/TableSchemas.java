/*
 * Holds the CREATE TABLE statements that DatabaseHelper runs in onCreate and onUpgrade, one public
 * static string per table. Each uses "if not exists", so running it again on an existing table
 * does nothing.
 */
package com.galsaza.database;

public final class TableSchemas {
	/**
	 * The table names here must match the drop statements in DatabaseHelper.onUpgrade, or an
	 * upgrade leaves old tables behind.
	 */
	public static String aliasDeviceTable = "create table if not exists tb_alias_device(id int  auto_increment primary key, devname text, devuuid  text, devssid  text );";
	public static String netRadioTable = "create table if not exists tb_net_radio(id int auto_increment primary key,isKept int,isPlaying int ,soundName text,soundUrl text,invalid text,deviceName text )";
	public static String musicCollectionTable = "create table if not exists tb_music_collection(id int  auto_increment primay key,playuri text);";
	public static String musicFolderTable = "create table if not exists tb_music_folder(id int auto_increment primary key ,folder_name text )";
	/**
	 * "long" is not one of SQLite's type keywords, so columns such as duration and song_id get
	 * numeric affinity.
	 */
	public static String albumInfoTable = "create table if not exists tb_album_info(id int auto_increment primary key,playuri text,title  text,album  text,creator text,artist text,albumarturi text,duration long ,folder_name text ,source_type  text ,song_id long)";
	public static String lastPlayedTable = "create table if not exists tb_last_played(id int auto_increment primary key,playuri text,title  text,album  text,creator text,artist text,albumarturi text,duration long ,folder_name text ,source_type  text ,first_played_time long)";
	public static String searchHistoryTable = "create table if not exists tb_search_history(id int auto_increment primary key,search_key text,search_date long,search_type text)";
	/**
	 * Pairs each searchurl with an etag string and a blob of content.
	 */
	public static String tidalEtagTable = "create table if not exists tb_tidal_etag(id int auto_increment primary key,searchurl text,etag text,content blob)";
	/**
	 * hanzi has no unique constraint; only the hasHanzi check in PinyinDao.addPinyin keeps it to
	 * one row per hanzi.
	 */
	public static String pinyinTable = "create table if not exists tb_pinyin(id int auto_increment primary key,hanzi text,pinyin text)";
	public static String softUpgradeTable = "create table if not exists tb_softupgrade(id int auto_increment primary key,notifydate text)";
	/**
	 * spotifyhelpshow is text, and AppSettingDao writes "0" or "1" into it.
	 */
	public static String appSettingTable = "create table if not exists tb_appsetting(id int auto_increment primary key,spotifyhelpshow text)";
}

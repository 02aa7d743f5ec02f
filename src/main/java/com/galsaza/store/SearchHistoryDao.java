/*
 * Stores search keywords per search type in tb_search_history, reusing TrackInfo2 as the record:
 * title holds the keyword, url the search type and duration the search date. saveSearch inserts a
 * new keyword/type pair or only refreshes the date of an existing one, and getSearchHistory lists
 * one type newest-first by that date.
 */
package com.galsaza.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.TrackInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * provide search history operations
 */
public final class SearchHistoryDao {
	SQLiteDatabase db = WAApplication.instance.database;

	/**
	 * 保存搜索关键字
	 * 
	 * @param ti
	 */
	public final void saveSearch(TrackInfo2 ti) {
		int contains = 0;
		// The keyword/type pair is the key; the same keyword under another type is stored as a
		// separate row.
		Cursor cursor = this.db
				.rawQuery(
						"select id from tb_search_history where search_key=? and search_type=?",
						new String[] { ti.title, ti.url });
		if (cursor.getCount() != 0) {
			contains = 1;
		}

		cursor.close();
		if (contains == 0) {
			// duration is stored as the date exactly as given; nothing here stamps the current
			// time.
			this.db.execSQL(
					"insert into tb_search_history(search_key,search_date,search_type)values(?,?,?)",
					new Object[] { ti.title, ti.duration, ti.url });
		} else {
			this.updateSearchDate(ti);
		}
	}

	/**
	 * 获得搜索历史纪录
	 * 
	 * @param fromType
	 * @return List<TrackInfo2>
	 */
	public final List<TrackInfo2> getSearchHistory(String fromType) {
		ArrayList<TrackInfo2> arraylist = new ArrayList<TrackInfo2>();
		Cursor cursor = this.db
				.rawQuery(
						"select search_key,search_date "
								+ ",search_type"
								+ " from tb_search_history where search_type=? order by search_date desc",
						new String[] { fromType });
		while (cursor.moveToNext()) {
			TrackInfo2 t = new TrackInfo2();
			t.title = cursor.getString(cursor.getColumnIndex("search_key"));
			// The date is read back as a long, the same form in which it was written from
			// duration.
			t.duration = cursor.getLong(cursor.getColumnIndex("search_date"));
			t.url = cursor.getString(cursor.getColumnIndex("search_type"));
			arraylist.add(t);
		}
		cursor.close();
		return arraylist;
	}

	/**
	 * 删除单条搜索记录
	 * 
	 * @param ti
	 */
	public final void deleteSearch(TrackInfo2 ti) {
		// Removes every row for this keyword/type pair.
		this.db.execSQL(
				"delete from tb_search_history where search_key=? and search_type=?",
				new Object[] { ti.title, ti.url });
	}

	/**
	 * 删除某个type下的所有搜索历史纪录
	 * 
	 * @param type
	 */
	public final void deleteSearchByType(String type) {
		this.db.execSQL("delete from tb_search_history where search_type=?",
				new Object[] { type });
	}

	/**
	 * 修改搜索记录取出的时间
	 * 
	 * @param ti
	 */
	public final void updateSearchDate(TrackInfo2 ti) {
		// Only the date changes; the keyword and type select which row is updated.
		this.db.execSQL(
				"update tb_search_history set  search_date=? where search_key=? and search_type=?",
				new Object[] { ti.duration, ti.title, ti.url });
	}

}

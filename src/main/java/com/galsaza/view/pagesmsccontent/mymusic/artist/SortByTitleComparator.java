/*
 * Orders songs by title pinyin, ignoring case, for searchMusic. Cached keys from sortKeys are used
 * when both titles have one; if either title lacks a key, each comparison converts both titles
 * with PinyinConverter.toPinyin, so caching keys first keeps sorting cheap.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import java.util.Comparator;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

final class SortByTitleComparator implements Comparator {
	final MusicSearchFragment fragment;

	@Override
	public final int compare(Object item1, Object item2) {
		final AlbumInfo left = (AlbumInfo) item1;
		final AlbumInfo right = (AlbumInfo) item2;
		final int result;
		final String leftKey = fragment.sortKeys.get(left.title);
		final String rightKey = fragment.sortKeys.get(right.title);
		if (leftKey != null && rightKey != null)
			result = leftKey.compareToIgnoreCase(rightKey);
		else {
			final String s1 = PinyinConverter.toPinyin(left.title, "");
			final String s2 = PinyinConverter.toPinyin(right.title, "");
			result = s1.compareToIgnoreCase(s2);
		}
		return result;
	}

	SortByTitleComparator(MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}

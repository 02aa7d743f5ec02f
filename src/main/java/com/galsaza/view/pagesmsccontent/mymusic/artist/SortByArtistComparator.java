/*
 * Orders AlbumInfo items by artist pinyin, ignoring case, for searchArtists. When both artists
 * have a key in sortKeys those keys are compared; otherwise both are converted with
 * PinyinConverter.toPinyin on each comparison.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import java.util.Comparator;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

final class SortByArtistComparator implements Comparator {
	final MusicSearchFragment fragment;

	@Override
	public final int compare(Object item1, Object item2) {
		final AlbumInfo left = (AlbumInfo) item1;
		final AlbumInfo right = (AlbumInfo) item2;
		final int result;
		final String s1 = fragment.sortKeys.get(left.artist);
		final String s2 = fragment.sortKeys.get(right.artist);
		// Example: cached keys "beta" and "Alpha" give a positive result, so "Alpha" sorts first.
		if (s1 != null && s2 != null)
			result = s1.compareToIgnoreCase(s2);
		else {
			final String ss1 = PinyinConverter.toPinyin(left.artist, "");
			final String ss2 = PinyinConverter.toPinyin(right.artist, "");
			result = ss1.compareToIgnoreCase(ss2);
		}
		return result;
	}

	SortByArtistComparator(MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}

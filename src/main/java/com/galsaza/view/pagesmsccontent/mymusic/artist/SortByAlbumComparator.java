/*
 * Orders AlbumInfo items by album pinyin, ignoring case, for searchAlbums. Cached keys from
 * sortKeys are compared when both albums have one; if either is missing, both albums are converted
 * with PinyinConverter.toPinyin on the spot.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import java.util.Comparator;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

final class SortByAlbumComparator implements Comparator {
	final MusicSearchFragment fragment;

	@Override
	public final int compare(Object obj1, Object obj2) {
		final AlbumInfo item1 = (AlbumInfo) obj1;
		final AlbumInfo item2 = (AlbumInfo) obj2;
		final int result;
		final String s1 = fragment.sortKeys.get(item1.album);
		final String s2 = fragment.sortKeys.get(item2.album);
		if (s1 != null && s2 != null)
			result = s1.compareToIgnoreCase(s2);
		else {
			final String ss1 = PinyinConverter.toPinyin(item1.album, "");
			final String ss2 = PinyinConverter.toPinyin(item2.album, "");
			result = ss1.compareToIgnoreCase(ss2);
		}
		return result;
	}

	SortByAlbumComparator(MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}

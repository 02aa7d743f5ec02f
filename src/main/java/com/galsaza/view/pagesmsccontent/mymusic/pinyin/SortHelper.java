/*
 * Comparator for sorting entries into an A-Z index; each entry's sort letter and key must be
 * non-null, because compareTo is called on them.
 */
package com.galsaza.view.pagesmsccontent.mymusic.pinyin;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

/**
 * Orders A-Z list entries by index letter ("#" last), then by sort key.
 */
public final class SortHelper implements Comparator<AlbumInfo> {

	@Override
	public int compare(AlbumInfo a, AlbumInfo b) {
		boolean aHash = "#".equals(a.getSortLetter());
		boolean bHash = "#".equals(b.getSortLetter());
		// Exactly one "#" settles the order at once: "#" against "B" returns 1, which puts "#"
		// after "B".
		if (aHash != bHash) {
			return aHash ? 1 : -1;
		}
		int r = a.getSortLetter().compareTo(b.getSortLetter());
		// When the letters are equal, the keys are compared without regard to case, so "abc" and
		// "ABC" tie at 0.
		return r != 0 ? r : a.getSortKey().compareToIgnoreCase(b.getSortKey());
	}
}

/*
 * Compares two AlbumInfo entries by count so that larger counts come first. For counts 7 and 2 it
 * returns -1, placing the count-7 entry ahead; equal counts return 0.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

final class ItemCountComparator implements Comparator {
    final TtpodSearchFragment page;

    ItemCountComparator(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        AlbumInfo albumInfo = (AlbumInfo) obj;
        AlbumInfo albumInfo2 = (AlbumInfo) obj2;
        if (albumInfo2.count < albumInfo.count) {
            return -1;
        }
        if (albumInfo2.count == albumInfo.count) {
            return 0;
        }
        return albumInfo2.count > albumInfo.count ? 1 : 0;
    }
}

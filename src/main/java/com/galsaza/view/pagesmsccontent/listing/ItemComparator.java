/*
 * Orders AlbumInfo entries by count, descending, for AppendListRunnable's merged song list. Equal
 * counts compare as 0, and Collections.sort is stable, so those entries keep their existing
 * relative order.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

final class ItemComparator implements Comparator {
    final AppendListRunnable parent;

    ItemComparator(AppendListRunnable appendListRunnable) {
        this.parent = appendListRunnable;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        AlbumInfo albumInfo = (AlbumInfo) obj;
        AlbumInfo albumInfo2 = (AlbumInfo) obj2;
        return albumInfo2.count < albumInfo.count ? -1 : albumInfo2.count == albumInfo.count ? 0 : albumInfo2.count > albumInfo.count ? 1 : 0;
    }
}

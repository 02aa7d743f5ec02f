/*
 * Reacts to a selection in the search panel. It shows the chosen list at position i, ends
 * searching, closes the panel, and shows the header and content view. The more button is shown
 * only when the selected entry's album is non-blank, so i must be a valid index into a non-null
 * list.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.adapter.OnSearchChangeListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ItemSelectListener implements OnSearchChangeListener {
    final TtpodSearchFragment page;

    ItemSelectListener(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final void onSearchChanged(int i, List<AlbumInfo> list) {
        this.page.showItems(list, i);
        this.page.setSearching(false);
        this.page.closeSearchPanel();
        this.page.setHeaderVisible(true);
        if (list.get(i).album == null || list.get(i).album.trim().length() == 0) {
            this.page.setMoreButtonVisible(false);
        } else {
            this.page.setMoreButtonVisible(true);
        }
        this.page.showContentView(this.page.contentView);
    }
}

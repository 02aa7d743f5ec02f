/*
 * Sorts a merged album list by count, highest first, and makes it the fragment's albumResults. The
 * list is shown with adapter mode 1 and a re-enabled more button.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SearchResultAdapter;

import java.util.Collections;
import java.util.List;

final class AlbumsSortRunnable implements Runnable {
    final AlbumListCallback callback;
    final List list;

    AlbumsSortRunnable(AlbumListCallback albumListCallback, List list) {
        this.callback = albumListCallback;
        this.list = list;
    }

    @Override
    public final void run() {
        SearchResultAdapter resultAdapter = this.callback.page.getResultAdapter();
        // Without an adapter nothing is sorted or stored, so albumResults keeps its earlier value.
        if (resultAdapter != null) {
            AlbumComparator albumComparator = new AlbumComparator(this);
            Collections.sort(this.list, albumComparator);
            this.callback.page.moreButton.setBackgroundResource(R.drawable.select_icon_more);
            this.callback.page.moreButton.setEnabled(true);
            // The empty hint is only shown here, never hidden; an empty list means neither earlier
            // nor new albums exist.
            if (this.list.size() <= 0) {
                this.callback.page.emptyHintView.setVisibility(0);
            }
            this.callback.page.albumResults = this.list;
            resultAdapter.setMode(1);
            resultAdapter.setItems(this.callback.page.albumResults);
            resultAdapter.notifyDataSetChanged();
        }
    }
}

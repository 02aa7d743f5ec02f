/*
 * Sorts the merged list by count, largest first, stores it as playlistResults and binds it to the
 * adapter in mode 2, re-enabling the more button.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SearchResultAdapter;

import java.util.Collections;
import java.util.List;

final class SingersSortRunnable implements Runnable {
    final SingerListCallback callback;
    final List list;

    SingersSortRunnable(SingerListCallback singerListCallback, List list) {
        this.callback = singerListCallback;
        this.list = list;
    }

    @Override
    public final void run() {
        SearchResultAdapter resultAdapter = this.callback.page.getResultAdapter();
        // With no adapter the list is neither sorted nor stored, so playlistResults keeps its
        // earlier value.
        if (resultAdapter != null) {
            SingerComparator singerComparator = new SingerComparator(this);
            Collections.sort(this.list, singerComparator);
            this.callback.page.moreButton.setBackgroundResource(R.drawable.select_icon_more);
            this.callback.page.moreButton.setEnabled(true);
            // An empty list shows the empty hint, which this runnable never hides again.
            if (this.list.size() <= 0) {
                this.callback.page.emptyHintView.setVisibility(0);
            }
            this.callback.page.playlistResults = this.list;
            resultAdapter.setMode(2);
            resultAdapter.setItems(this.callback.page.playlistResults);
            resultAdapter.notifyDataSetChanged();
        }
    }
}

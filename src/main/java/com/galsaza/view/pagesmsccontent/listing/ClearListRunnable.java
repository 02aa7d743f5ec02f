/*
 * Clears the adapter's current items list, then sets its items to null and notifies the adapter,
 * so the old list object is emptied as well as dropped. It does nothing unless contentView and the
 * adapter both exist.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.adapter.SearchResultAdapter;

import java.util.List;

final class ClearListRunnable implements Runnable {
    final TtpodSearchFragment page;

    ClearListRunnable(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final void run() {
        if (this.page.contentView != null) {
            SearchResultAdapter resultAdapter = this.page.getResultAdapter();
            if (resultAdapter != null) {
                if (resultAdapter.getItems() != null) {
                    resultAdapter.getItems().clear();
                }
                resultAdapter.setItems((List) null);
                resultAdapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Empties the items list reported by the result adapter and signals a data change. It skips
 * everything when contentView or the adapter is null. Unlike ClearListRunnable, it leaves the
 * adapter's items reference set.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.adapter.SearchResultAdapter;

final class ClearAdapterRunnable implements Runnable {
    final TtpodSearchFragment page;

    ClearAdapterRunnable(TtpodSearchFragment fragment) {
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
                resultAdapter.notifyDataSetChanged();
            }
        }
    }
}

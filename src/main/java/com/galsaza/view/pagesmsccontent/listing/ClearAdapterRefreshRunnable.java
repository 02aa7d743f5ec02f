/*
 * Clears the list returned by the result adapter's getItems, when there is one, and notifies the
 * adapter so the view redraws. Nothing happens if the fragment's contentView or the adapter is
 * null.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.adapter.SearchResultAdapter;

final class ClearAdapterRefreshRunnable implements Runnable {
    final TtpodSearchFragment page;

    ClearAdapterRefreshRunnable(TtpodSearchFragment fragment) {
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

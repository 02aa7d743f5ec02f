/*
 * Clears the cache of the image loader held by the fragment's result adapter, and does nothing
 * when getResultAdapter returns null.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.adapter.SearchResultAdapter;

final class FooterResetRunnable implements Runnable {
    final TtpodSearchFragment page;

    FooterResetRunnable(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final void run() {
        SearchResultAdapter resultAdapter = this.page.getResultAdapter();
        if (resultAdapter != null) {
            resultAdapter.getImageLoader().clearCache();
        }
    }
}

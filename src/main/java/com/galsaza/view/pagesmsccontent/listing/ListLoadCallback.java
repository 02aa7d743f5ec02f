/*
 * Receives song load results. Each loaded page is posted to the handler as an AppendListRunnable
 * carrying the page list and its index. A failure hides progress and posts LoadFailedRunnable,
 * while a full-list result only hides the progress indicator. Nothing is posted when the
 * fragment's handler is null.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.LoadCallback;

import java.util.List;

final class ListLoadCallback implements LoadCallback {
    final TtpodSearchFragment page;

    ListLoadCallback(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final void onLoadFailed() {
        WAApplication.instance.showProgress(this.page.getActivity(), false, null);
        if (this.page.handler != null) {
            this.page.handler.post(new LoadFailedRunnable(this));
        }
    }

    @Override
    public final void onListLoaded(List<AlbumInfo> list) {
        WAApplication.instance.showProgress(this.page.getActivity(), false, null);
    }

    @Override
    public final void onPageLoaded(List<AlbumInfo> list, int i) {
        if (this.page.handler != null) {
            this.page.handler.post(new AppendListRunnable(this, i, list));
        }
    }
}

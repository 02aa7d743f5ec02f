/*
 * Receives album load results for the search fragment. On success it merges the existing
 * albumResults with the new batch and posts AlbumsSortRunnable to sort and show them. On failure
 * it posts AlbumLoadFailedRunnable. Both paths hide the progress indicator first, and nothing is
 * posted when the fragment's handler is null.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.LoadCallback;

import java.util.ArrayList;
import java.util.List;

final class AlbumListCallback implements LoadCallback {
    final TtpodSearchFragment page;

    AlbumListCallback(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final void onLoadFailed() {
        WAApplication.instance.showProgress(this.page.getActivity(), false, null);
        if (this.page.handler != null) {
            this.page.handler.post(new AlbumLoadFailedRunnable(this));
        }
    }

    @Override
    public final void onListLoaded(List<AlbumInfo> list) {
        WAApplication.instance.showProgress(this.page.getActivity(), false, null);
        TtpodSearchFragment.endLoading(this.page);
        this.page.hideAllResults();
        // A fresh list is built, so albumResults itself stays unchanged until the sort runnable
        // replaces it.
        List arrayList = new ArrayList();
        if (this.page.albumResults != null) {
            arrayList.addAll(this.page.albumResults);
        }
        // A null or empty batch only stops album paging; the earlier albums are still re-sorted
        // and shown.
        if (list == null || list.size() == 0) {
            this.page.hasMoreAlbums = false;
        } else {
            arrayList.addAll(list);
            this.page.hasMoreAlbums = true;
        }
        if (this.page.handler != null) {
            this.page.handler.post(new AlbumsSortRunnable(this, arrayList));
        }
    }

    @Override
    public final void onPageLoaded(List<AlbumInfo> list, int i) {
    }
}

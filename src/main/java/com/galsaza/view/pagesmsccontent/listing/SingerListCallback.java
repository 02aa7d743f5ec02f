/*
 * Receives the list load that fills playlistResults. On success it copies the current
 * playlistResults into a new list, appends the batch when it is non-empty, sets hasMorePlaylists
 * and posts SingersSortRunnable to sort and display the list. A failure posts
 * SingerLoadFailedRunnable. Every callback first hides the progress indicator, and posting needs
 * the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.LoadCallback;

import java.util.ArrayList;
import java.util.List;

final class SingerListCallback implements LoadCallback {
    final TtpodSearchFragment page;

    SingerListCallback(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final void onLoadFailed() {
        WAApplication.instance.showProgress(this.page.getActivity(), false, null);
        if (this.page.handler != null) {
            this.page.handler.post(new SingerLoadFailedRunnable(this));
        }
    }

    @Override
    public final void onListLoaded(List<AlbumInfo> list) {
        WAApplication.instance.showProgress(this.page.getActivity(), false, null);
        TtpodSearchFragment.endLoading(this.page);
        this.page.hideAllResults();
        List arrayList = new ArrayList();
        if (this.page.playlistResults != null) {
            arrayList.addAll(this.page.playlistResults);
        }
        // A null or empty batch only stops further loading; the earlier entries are still
        // re-sorted and shown.
        if (list == null || list.size() == 0) {
            this.page.hasMorePlaylists = false;
        } else {
            arrayList.addAll(list);
            this.page.hasMorePlaylists = true;
        }
        if (this.page.handler != null) {
            this.page.handler.post(new SingersSortRunnable(this, arrayList));
        }
    }

    @Override
    public final void onPageLoaded(List<AlbumInfo> list, int i) {
        WAApplication.instance.showProgress(this.page.getActivity(), false, null);
    }
}

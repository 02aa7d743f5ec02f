/*
 * Applies a merged song list posted by SearchCallback. The adapter takes the list, rows and the
 * play button are refreshed, and displayedSongs is set to the same list so later pages are checked
 * against it. The empty view then follows the shared rule: it is shown when the list view is null,
 * when the list is non-null and empty, or when a check throws.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import java.util.List;

final class UpdateListRunnable implements Runnable {

    private final List songs;
    private final TtpodContentFragment fragment;

    UpdateListRunnable(final TtpodContentFragment pFragment, final List pSongs) {
        fragment = pFragment;
        songs = pSongs;
    }

    @Override
    public void run() {
        // The adapter and displayedSongs share this list object; SearchCallback copies it before
        // appending.
        fragment.adapter.setSongs(songs);
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshPlayState();
        fragment.displayedSongs = songs;

        Boolean isShowEmptyView = true;
        try {
            if (fragment.listView != null) {
                if (fragment.adapter != null && fragment.adapter.getSongs() == null) {
                    isShowEmptyView = false;
                } else if (fragment.adapter.getSongs().size() > 0) {
                    isShowEmptyView = false;
                }
            }
        } catch (Exception e) { }

        if (fragment.emptyView != null) {
            if (isShowEmptyView) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }
}

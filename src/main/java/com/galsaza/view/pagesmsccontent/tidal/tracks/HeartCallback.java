/*
 * Passes the outcome of a heart-button request to the track fragment's handler, so
 * HeartSuccessRunnable or HeartFailureRunnable runs on the handler's thread. The cover URL is
 * ignored, and with no handler nothing is posted.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.tidal.CoverUrlCallback;

final class HeartCallback implements CoverUrlCallback {
    final TidalTracksFragment fragment;

    HeartCallback(TidalTracksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError() {
        if (fragment.handler != null) {
            fragment.handler.post(new HeartFailureRunnable(this));
        }
    }

    @Override
    public final void onCoverUrl(String coverUrl) {
        if (fragment.handler != null) {
            fragment.handler.post(new HeartSuccessRunnable(this));
        }
    }
}

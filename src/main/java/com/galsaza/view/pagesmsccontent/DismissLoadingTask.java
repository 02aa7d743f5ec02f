/*
 * Runnable that hides the progress indicator. addToFavorites posts it with a 15-second delay, so
 * the spinner is hidden even if no Tidal callback arrives.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

final class DismissLoadingTask implements Runnable {
    final SongOptionsFragment owner;

    DismissLoadingTask(SongOptionsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
    }
}

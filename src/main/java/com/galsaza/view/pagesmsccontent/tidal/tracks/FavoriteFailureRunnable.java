/*
 * Failure path of FavoriteCallback. On the handler's thread it closes the progress dialog and
 * shows the failure message, and it leaves the favorite flag and heart button as they were.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class FavoriteFailureRunnable implements Runnable {
    final FavoriteCallback parent;

    FavoriteFailureRunnable(FavoriteCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(parent.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(parent.fragment.getActivity(), parent.fragment.resources.getString(R.string.sourcemanage_tidal_016));
    }
}

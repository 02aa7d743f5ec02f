/*
 * Runnable posted by TidalCallback.onCoverUrl on the owner's handler. It hides the progress
 * indicator started by addToFavorites and shows the sourcemanage_tidal_015 string; the URL that
 * callback received is not passed in.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class ShowTidalError015Task implements Runnable {
    final TidalCallback callback;

    ShowTidalError015Task(TidalCallback tidalCallback) {
        this.callback = tidalCallback;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(this.callback.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(this.callback.owner.getActivity(), this.callback.owner.getString(R.string.sourcemanage_tidal_015));
    }
}

/*
 * Posted by LoadCallbackGenres.onError. It hides the progress for the ArtistTracksFragment's
 * activity and shows the sourcemanage_tidal_016 message, leaving favorite and the heart button
 * unchanged.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class FavoriteRemoveErrorTask implements Runnable {

    public void run() {
        WAApplication.instance.showProgress(callback.outer.getActivity(), false, null);
        WAApplication.instance.showMessage(callback.outer.getActivity(), callback.outer.resources.getString(R.string.sourcemanage_tidal_016));
    }

    final LoadCallbackGenres callback;

    FavoriteRemoveErrorTask(LoadCallbackGenres loadcallbackgenres) {
    	callback = loadcallbackgenres;
    }
}

/*
 * Runs on the fragment handler after LoadCallbackGenres.onCoverUrl. It publishes a StateChange
 * when an activity is attached (ARTISTS_CHANGED for ownerType "artists", null otherwise), then
 * updates the fragment's favorite state.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.state.StateChange;
import com.galsaza.model.tidal.state.StateChangeType;
import com.galsaza.model.state.StateNotifier;

final class FavoriteRemoveTask implements Runnable {

    public void run() {

        if (callback.outer.getActivity() != null) {
            StateChange stateEvent = null;
            if (callback.outer.ownerType.equals("artists")) stateEvent = new StateChange(StateChangeType.ARTISTS_CHANGED);
            StateNotifier.getInstance().notifyStateUpdated(stateEvent);
        }

        // Inverts favorite whether or not an activity exists, sets the
        // sourcemanage_tidal_favorite_016_selected drawable on the heart button and shows the
        // sourcemanage_tidal_015 message after hiding progress.
        callback.outer.favorite = !callback.outer.favorite;
        WAApplication.instance.showProgress(callback.outer.getActivity(), false, null);
        callback.outer.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
        WAApplication.instance.showMessage(callback.outer.getActivity(), callback.outer.resources.getString(R.string.sourcemanage_tidal_015));
    }

    final com.galsaza.view.pagesmsccontent.tidal.artist.LoadCallbackGenres callback;

    FavoriteRemoveTask(LoadCallbackGenres loadcallbackgenres) {
    	callback = loadcallbackgenres;
    }
}

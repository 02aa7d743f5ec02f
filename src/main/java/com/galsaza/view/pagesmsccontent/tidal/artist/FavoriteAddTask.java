/*
 * Runs on the fragment handler after LoadCallbackArtists.onCoverUrl. When the fragment has an
 * activity, it publishes a StateChange through StateNotifier: ARTISTS_CHANGED when ownerType is
 * "artists", and null otherwise.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.state.StateChange;
import com.galsaza.model.tidal.state.StateChangeType;
import com.galsaza.model.state.StateNotifier;

final class FavoriteAddTask implements Runnable {

    public void run() {
        if (callback.outer.getActivity() != null) {
            StateChange stateEvent = null;
            if (callback.outer.ownerType.equals("artists")) stateEvent = new StateChange(StateChangeType.ARTISTS_CHANGED);
            StateNotifier.getInstance().notifyStateUpdated(stateEvent);
        }

        // These steps run even with no activity attached. The flag is inverted, the heart button
        // gets the select_icon_heart drawable, progress is hidden and the sourcemanage_tidal_017
        // message is shown.
        callback.outer.favorite = !callback.outer.favorite;
        callback.outer.heartButton.setBackgroundResource(R.drawable.select_icon_heart);
        WAApplication.instance.showProgress(callback.outer.getActivity(), false, null);
        WAApplication.instance.showMessage(callback.outer.getActivity(), callback.outer.resources.getString(R.string.sourcemanage_tidal_017));
    }

    final com.galsaza.view.pagesmsccontent.tidal.artist.LoadCallbackArtists callback;

    FavoriteAddTask(LoadCallbackArtists loadcallbackartists) {
        this.callback = loadcallbackartists;
    }
}

/*
 * Receives the reply to TidalTracksFragment.addFavorite, where it is the albumCallback. Each
 * outcome is posted to the fragment's handler10 and dropped when that handler is null. Success
 * announces a playlists or albums change while the fragment has an activity, then flips
 * isFavorite, hides the wait dialog, shows the selected heart drawable and a message; an error
 * hides the dialog and shows a different message.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.state.StateChange;
import com.galsaza.model.tidal.state.StateChangeType;
import com.galsaza.model.state.StateNotifier;
import com.galsaza.tidal.CoverUrlCallback;

final class PlaylistRequestCallback implements CoverUrlCallback {
    final TidalTracksFragment owner;

    PlaylistRequestCallback(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onError() {
        if (owner.handler10 != null) {
            owner.handler10.post(new Runnable() {
                public final void run() {
                    WAApplication.instance.showProgress(owner.getActivity(), false, null);
                    WAApplication.instance.showMessage(owner.getActivity(), owner.resources.getString(R.string.sourcemanage_tidal_016));
                }
            });
        }
    }

    @Override
    public final void onCoverUrl(String response) {
        // The response text is not read; reaching this method is what flips isFavorite.
        if (owner.handler10 != null) {
            owner.handler10.post(new Runnable() {
                public final void run() {
                    if (owner.getActivity() != null) {
                        StateChange change;
                        // Only type "playlists" in exactly this case picks PLAYLISTS_CHANGED;
                        // every other type, including "ALBUMS", picks ALBUMS_CHANGED.
                        if (owner.type.equals("playlists")) {
                            change = new StateChange(StateChangeType.PLAYLISTS_CHANGED);
                        } else {
                            change = new StateChange(StateChangeType.ALBUMS_CHANGED);
                        }
                        StateNotifier.getInstance().notifyStateUpdated(change);
                    }

                    owner.isFavorite = !owner.isFavorite;
                    WAApplication.instance.showProgress(owner.getActivity(), false, null);
                    owner.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    WAApplication.instance.showMessage(owner.getActivity(), owner.resources.getString(R.string.sourcemanage_tidal_015));
                }
            });
        }
    }
}

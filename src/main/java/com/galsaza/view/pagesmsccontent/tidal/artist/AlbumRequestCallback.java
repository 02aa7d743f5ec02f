/*
 * Receives the reply to TidalTracksFragment.removeFromFavorites, where it is the trackCallback.
 * Both outcomes post their UI work to the fragment's handler10, and nothing happens if that
 * handler is null. On success it announces a playlists or albums change chosen by the fragment's
 * type, flips isFavorite, resets the heart icon, hides the wait dialog and shows a message; on
 * error it hides the dialog and shows a different message.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.state.StateChange;
import com.galsaza.model.tidal.state.StateChangeType;
import com.galsaza.model.state.StateNotifier;
import com.galsaza.tidal.CoverUrlCallback;

final class AlbumRequestCallback implements CoverUrlCallback {
    final TidalTracksFragment owner;

    AlbumRequestCallback(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onError() {
        if (owner.handler10 != null) {
            owner.handler10.post(new Runnable() {
                public final void run() {
                    WAApplication.instance.showProgress(owner.getActivity(), false, null);
                    WAApplication.instance.showMessage(owner.getActivity(), owner.resources.getString(R.string.sourcemanage_tidal_018));
                }
            });
        }
    }

    @Override
    public final void onCoverUrl(String response) {
        // The response text is not read; reaching this method is what counts as success.
        if (owner.handler10 != null) {
            owner.handler10.post(new Runnable() {
                public final void run() {
                    // The state change is announced only while the fragment is attached to an
                    // activity; the remaining steps run either way.
                    if (owner.getActivity() != null) {
                        StateChange change;
                        if (owner.type.equals("playlists")) {
                            change = new StateChange(StateChangeType.PLAYLISTS_CHANGED);
                        } else {
                            change = new StateChange(StateChangeType.ALBUMS_CHANGED);
                        }
                        StateNotifier.getInstance().notifyStateUpdated(change);
                    }
                    owner.isFavorite = !owner.isFavorite;
                    owner.heartButton.setBackgroundResource(R.drawable.select_icon_heart);
                    WAApplication.instance.showProgress(owner.getActivity(), false, null);
                    WAApplication.instance.showMessage(owner.getActivity(), owner.resources.getString(R.string.sourcemanage_tidal_017));
                }
            });
        }
    }
}

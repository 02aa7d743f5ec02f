/*
 * Removes one track from a playlist in two steps. The ETag arrives first, and removePlaylistTrack
 * is then called with the row index picked in the options dialog, the owner's session and that
 * ETag. On success the row is dropped from a copy of the adapter's tracks, the copy is posted back
 * through postTracks, and PLAYLISTS_CHANGED goes out. Every failure only closes the dialog through
 * LoadTimeoutTask.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;
import com.galsaza.model.state.StateChange;
import com.galsaza.model.state.StateNotifier;
import com.galsaza.model.tidal.state.StateChangeType;
import com.galsaza.model3.TidalAlbum;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.CoverUrlCallback;
import com.galsaza.tidal.TidalApi2;

import java.util.ArrayList;
import java.util.List;

/**
 * Told the playlist's ETag: removes the track picked in the song menu from the playlist with it,
 * then drops that track from the list shown.
 */
final class PlaylistReloadCallback implements CoverUrlCallback {
    final TidalTracksFragment owner;

    PlaylistReloadCallback(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onError() {
        owner.handler10.post(new LoadTimeoutTask(owner));
    }

    @Override
    public void onCoverUrl(String etag) {
        // The index is captured now, so a later change of the dialog's selection can't change
        // which row the second request removes.
        final int index = owner.optionsDialog.selectedIndex;
        // The page's item must be a TidalAlbum here; its artistName identifies the playlist.
        TidalApi2.removePlaylistTrack(((TidalAlbum) owner.item).artistName, index, owner.currentSource.sessionId, etag,
                new CoverUrlCallback() {
                    @Override
                    public void onError() {
                        owner.handler10.post(new LoadTimeoutTask(owner));
                    }

                    @Override
                    public void onCoverUrl(String result) {
                        owner.handler10.post(new Runnable() {
                            @Override
                            public void run() {
                                WAApplication.instance.showProgress(owner.getActivity(), false, null);
                                // The removal works on a new list, and the page is updated only
                                // through postTracks.
                                List<TidalItem> tracks = new ArrayList<TidalItem>(owner.adapter.getTracks());
                                // An index outside the list leaves the tracks unchanged but still
                                // reposts them; with 5 tracks and index 2, the shown list becomes
                                // 4 tracks.
                                if (index >= 0 && index < tracks.size()) {
                                    tracks.remove(index);
                                }
                                owner.postTracks(tracks);
                                // Other listeners are told that playlists changed, so other pages
                                // can reload their own copies.
                                StateNotifier.getInstance().notifyStateUpdated(new StateChange(StateChangeType.PLAYLISTS_CHANGED));
                            }
                        });
                    }
                });
    }
}

/*
 * Receives a cover URL and uses it to add to the selected playlist through
 * TidalApi2.addPlaylistTracks, reporting the result to the activity's resultCallback. It reads the
 * activity's track, selectedIndex, user and selectedItem, so TidalItemClickListener must already
 * have set the selection.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.model3.TidalAlbum;
import com.galsaza.tidal.CoverUrlCallback;
import com.galsaza.tidal.TidalApi2;

final class TidalCommandCallback implements CoverUrlCallback {
 
    TidalCommandCallback(TabTidalMgtActivity activity) {
        super();
        this.activity = activity;
    }
 
    public final TabTidalMgtActivity activity;
    
    @Override
    public void onCoverUrl(String artUrl) {
        String userId = "" + activity.track.songId;
        int index = activity.selectedIndex;
        String sessionId = activity.user.sessionId;
        // selectedItem must be a TidalAlbum, or this cast throws ClassCastException.
        TidalApi2.addPlaylistTracks(((TidalAlbum) activity.selectedItem).artistName,
                userId, index, sessionId, artUrl, activity.resultCallback);
    }
 
    @Override
    public void onError() {
        // With no handler, the error is dropped and no message is shown.
        if (activity.handler != null) {
            activity.handler.post(new OperationFailedRunnable(this));
        }
    }
 
}

/*
 * Callback for the Tidal add-favorite request made in addToFavorites. Each outcome posts a task to
 * the owner's handler that hides the progress indicator and shows a message: the 016 string on
 * error, the 015 string when onCoverUrl fires. The URL itself is not used.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.tidal.CoverUrlCallback;

final class TidalCallback implements CoverUrlCallback {
    final SongOptionsFragment owner;

    TidalCallback(SongOptionsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onError() {
        if (this.owner.handler != null)
            this.owner.handler.post(new ShowTidalError016Task(this));
    }

    @Override
    public final void onCoverUrl(String url) {
        if (this.owner.handler != null)
            this.owner.handler.post(new ShowTidalError015Task(this));
    }
}

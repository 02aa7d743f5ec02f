/*
 * Posted on the fragment's uiHandler by PlaylistMapCallback; it passes the result map to the
 * wrapped callback, or does nothing when none was given.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.Map;

final class PlaylistMapDelivery implements Runnable {

    final PlaylistMapCallback parent;

    final Map results;

    @Override
    public final void run() {
        if (parent.callback != null) {
            parent.callback.onSuccess(results);
        }
    }

    PlaylistMapDelivery(PlaylistMapCallback parent, Map results) {
        this.parent = parent;
        this.results = results;
    }

}

/*
 * Runnable posted on the fragment's uiHandler that hands the result map to the wrapped callback;
 * it does nothing when no callback was wrapped.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.Map;

final class FavoriteMapDelivery implements Runnable {

    final FavoriteMapCallback parent;

    final Map results;

    @Override
    public final void run() {
        if (parent.callback != null) {
            parent.callback.onSuccess(results);
        }
    }

    FavoriteMapDelivery(FavoriteMapCallback parent, Map results) {
        this.parent = parent;
        this.results = results;
    }

}

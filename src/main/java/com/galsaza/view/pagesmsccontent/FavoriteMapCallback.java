/*
 * Wraps the caller's ResultCallback for fetchItemsWithCover so that either outcome reaches it
 * through the fragment's uiHandler, carried by FavoriteMapDelivery or FavoriteErrorDelivery.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class FavoriteMapCallback implements ResultCallback {

    final MusicPagerFragment fragment;

    final ResultCallback callback;

    @Override
    public final void onFailure(Throwable t) {
        if (fragment.uiHandler != null) {
            // Clearing every pending post first also cancels earlier deliveries and delayed tasks
            // on this handler, such as the hide from showLoadingDelayed. With no handler the
            // result is dropped.
            fragment.uiHandler.removeCallbacksAndMessages(null);
            fragment.uiHandler.post(new FavoriteErrorDelivery(this, t));
        }
    }

    @Override
    public final void onSuccess(Map map) {
        if (fragment.uiHandler != null) {
            fragment.uiHandler.removeCallbacksAndMessages(null);
            fragment.uiHandler.post(new FavoriteMapDelivery(this, map));
        }
    }

    FavoriteMapCallback(MusicPagerFragment fragment, ResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

}

/*
 * Wrapper that fetchItems hands to DlnaQueueHelper.playTracks. It moves either outcome onto the
 * fragment's uiHandler, where PlaylistMapDelivery or PlaylistErrorDelivery calls the original
 * callback.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class PlaylistMapCallback implements ResultCallback {

    final MusicPagerFragment fragment;

    final ResultCallback callback;

    @Override
    public final void onFailure(Throwable t) {
        if (fragment.uiHandler != null) {
            // Clearing every pending post before posting also drops older deliveries and delayed
            // tasks such as the please-wait hide. A null handler drops the result.
            fragment.uiHandler.removeCallbacksAndMessages(null);
            fragment.uiHandler.post(new PlaylistErrorDelivery(this, t));
        }
    }

    @Override
    public final void onSuccess(Map map) {
        if (fragment.uiHandler != null) {
            fragment.uiHandler.removeCallbacksAndMessages(null);
            fragment.uiHandler.post(new PlaylistMapDelivery(this, map));
        }
    }

    PlaylistMapCallback(MusicPagerFragment fragment, ResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

}

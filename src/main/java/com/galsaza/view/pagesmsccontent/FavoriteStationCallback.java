/*
 * Passes one source notification to LeftMenuFragment.handleSourceEvent when run.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.source.SourceEvent;

/** Applies a source manager notification to the left menu, on the menu's handler. */
final class FavoriteStationCallback implements Runnable {
    final LeftMenuFragment fragment;
    final Object data;

    FavoriteStationCallback(LeftMenuFragment fragment, Object data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        // data must be a SourceEvent; any other type throws ClassCastException here.
        LeftMenuFragment.handleSourceEvent(fragment, (SourceEvent) data);
    }
}

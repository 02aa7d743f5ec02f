/*
 * Hides the fragment's "more" bar when run.
 */
package com.galsaza.view.pagesmsccenter;

final class RefreshAdapterRunnable implements Runnable {

    final PlayControlFragment fragment;

    RefreshAdapterRunnable(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.hideMoreBar();
    }

}

/*
 * Closes the What's New progress dialog. It is posted with a 20 second delay, so the dialog goes
 * away even when replies stall.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.app.WAApplication;

final class DismissLoadingRunnable implements Runnable {
    final TidalWhatsNewFragment owner;

    DismissLoadingRunnable(TidalWhatsNewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
    }
}

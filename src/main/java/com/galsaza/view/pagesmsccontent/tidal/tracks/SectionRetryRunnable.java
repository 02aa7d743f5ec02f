/*
 * Error path of SectionLoadCallback. On the fragment's handler it closes the progress dialog and
 * shows the fragment's error view.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.app.WAApplication;

final class SectionRetryRunnable implements Runnable {
    final SectionLoadCallback owner;

    SectionRetryRunnable(SectionLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(this.owner.owner.getActivity(), false, null);
        TidalWhatsNewFragment.showErrorView(this.owner.owner);
    }
}

/*
 * Holds the menu fragment and, when run, tells WAApplication to hide its progress dialog for that
 * fragment's current activity with no message text.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.app.WAApplication;

/** Closes the progress dialog when no station list came in time. */
final class LoadTimeoutRunnable implements Runnable {
    final PandoraMenuFragment owner;

    LoadTimeoutRunnable(PandoraMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }
}

/*
 * When run, reaches the login fragment through the click listener's owner field and hides the
 * app-wide progress dialog for its current activity.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.app.WAApplication;

/** Closes the progress dialog when the login gives no answer in time. */
final class LoginTimeoutRunnable implements Runnable {
    final PandoraLoginClickListener listener;

    LoginTimeoutRunnable(PandoraLoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(listener.owner.getActivity(), false, null);
    }
}

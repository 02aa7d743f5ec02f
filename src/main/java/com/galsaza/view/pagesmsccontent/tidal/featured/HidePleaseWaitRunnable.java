/*
 * Hides the application-wide progress indicator for the owning fragment's activity by calling
 * showProgress with false.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.app.WAApplication;

final class HidePleaseWaitRunnable implements Runnable {

    final TidalWhatsNewFragment2 owner;

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }

    HidePleaseWaitRunnable(TidalWhatsNewFragment2 fragment)
    {
        owner = fragment;
    }
}

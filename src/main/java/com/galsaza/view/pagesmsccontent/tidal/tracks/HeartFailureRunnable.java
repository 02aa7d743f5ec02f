/*
 * Failure path of HeartCallback. It closes the progress dialog and shows the heart failure
 * message, and it leaves the favorite flag and button drawable unchanged.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class HeartFailureRunnable implements Runnable {
    final HeartCallback parent;

    HeartFailureRunnable(HeartCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(parent.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(parent.fragment.getActivity(), parent.fragment.resources.getString(R.string.sourcemanage_tidal_018));
    }
}

/*
 * Hides the please-wait progress for the fragment's current activity; showLoadingDelayed posts
 * this five seconds after showing that progress.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

final class HidePleaseWaitRunnable implements Runnable {

    final MusicPagerFragment fragment;

    @Override
    public final void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

    HidePleaseWaitRunnable(MusicPagerFragment fragment) {
        this.fragment = fragment;
    }

}

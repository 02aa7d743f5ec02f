/*
 * Runnable that the detail fragment's handler runs after a station tap to switch off the
 * application-wide progress indicator for that fragment's activity.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.app.WAApplication;

final class DetailHideLoadingTask implements Runnable {
    final IHeartRadioDetailFragment fragment;

    DetailHideLoadingTask(IHeartRadioDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}

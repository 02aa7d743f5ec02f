/*
 * Runnable that the main fragment's handler runs after a station tap to switch off the
 * application-wide progress indicator for that fragment's activity.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.app.WAApplication;

final class HideLoadingTask implements Runnable {
    final IHeartRadioMainFragment fragment;

    HideLoadingTask(IHeartRadioMainFragment iheartradiomainfragment) {
        this.fragment = iheartradiomainfragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}

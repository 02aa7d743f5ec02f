package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

/**
 * Posted to close the progress dialog on the handler thread.
 */
final class DismissLoadingTask implements Runnable {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

    DismissLoadingTask(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

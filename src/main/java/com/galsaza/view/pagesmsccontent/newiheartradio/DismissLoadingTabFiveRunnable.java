/*
 * Runnable that calls showProgress with false and null for the fragment's activity. getActivity is
 * read when the runnable runs, not when it is posted.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

/**
 * Posted to close the progress dialog on the handler thread.
 */
final class DismissLoadingTabFiveRunnable implements Runnable {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

    DismissLoadingTabFiveRunnable(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

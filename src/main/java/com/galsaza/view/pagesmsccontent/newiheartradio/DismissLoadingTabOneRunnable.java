/*
 * Runnable that calls showProgress with false and null for the fragment's activity. The activity
 * is looked up at run time, so it is the current one then.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

/**
 * Posted to close the progress dialog later on the handler thread.
 */
final class DismissLoadingTabOneRunnable implements Runnable {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

    DismissLoadingTabOneRunnable(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

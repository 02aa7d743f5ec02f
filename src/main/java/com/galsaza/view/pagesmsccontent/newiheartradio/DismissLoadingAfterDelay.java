/*
 * Posted by showTimedLoading with a 3000 ms delay; it hides the spinner shown when a station
 * starts playing.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

final class DismissLoadingAfterDelay implements Runnable {
    final IHeartRadioContentFragment fragment;

    DismissLoadingAfterDelay(IHeartRadioContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}

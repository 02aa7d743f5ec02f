/*
 * Posted by loadIHeartContent with a 15000 ms delay; it hides the spinner shown while favorites
 * and history load.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

final class DismissLoadingAfterTimeout implements Runnable {
    final IHeartRadioContentFragment fragment;

    DismissLoadingAfterTimeout(IHeartRadioContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}

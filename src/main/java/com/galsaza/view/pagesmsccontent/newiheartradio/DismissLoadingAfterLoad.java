/*
 * Posted by loadContent with a 25000 ms delay; it hides the spinner shown while recommendations
 * load.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

final class DismissLoadingAfterLoad implements Runnable {
    final IHeartRadioContentFragment fragment;

    DismissLoadingAfterLoad(IHeartRadioContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}

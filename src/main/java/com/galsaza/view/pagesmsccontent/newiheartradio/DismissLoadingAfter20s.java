/*
 * Posted by ConfirmDialogListener with a 20000 ms delay; it hides the app-wide spinner shown for
 * the token login.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

final class DismissLoadingAfter20s implements Runnable {
    final IHeartRadioContentFragment fragment;

    DismissLoadingAfter20s(IHeartRadioContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}

/*
 * When posted, hides the application-wide progress indicator for the fragment's activity by
 * calling showProgress with false and a null third argument.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.app.WAApplication;

final class HideProgressDialogRunnable implements Runnable {
    final TtpodSearchFragment page;

    HideProgressDialogRunnable(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(this.page.getActivity(), false, null);
    }
}

/*
 * Runnable carrying one connectivity reading to the left menu. run hides the hint when connected
 * and shows it otherwise.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

/** Shows the no-internet hint of the left menu while the device has no internet. */
final class InternetStateTask implements Runnable {
    final LeftMenuFragment fragment;
    final boolean connected;

    InternetStateTask(LeftMenuFragment fragment, boolean connected) {
        this.fragment = fragment;
        this.connected = connected;
    }

    @Override
    public final void run() {
        // While internetMenuText is still null the reading is dropped, not kept for later.
        if (fragment.internetMenuText != null) {
            fragment.internetMenuText.setVisibility(connected ? View.GONE : View.VISIBLE);
        }
    }
}

/*
 * Runnable that calls the fragment's completeRefresh when run, so the call happens on whatever
 * thread the handler uses.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

/**
 * Posted so hideLoading runs on the handler thread.
 */
final class ResetSearchTabOneRunnable implements Runnable {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void run() {
        fragment.completeRefresh();
    }

    ResetSearchTabOneRunnable(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

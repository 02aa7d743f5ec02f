package com.galsaza.view.pagesmsccontent.newiheartradio;

/**
 * Posted so hideLoading runs on the handler thread.
 */
final class HideLoadingTask implements Runnable {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void run() {
        fragment.hideLoading();
    }

    HideLoadingTask(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

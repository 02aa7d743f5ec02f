/*
 * Only stores the fragment and adds nothing of its own to MainSearchStateListener; it can be
 * passed wherever that listener type is expected.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.adapters.MainSearchStateListener;

/**
 * Holds the fragment only; no callbacks are overridden here.
 */
final class ResultMoreClickListener implements MainSearchStateListener {
    final IHeartRadioSearchFragment fragment;

    ResultMoreClickListener(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

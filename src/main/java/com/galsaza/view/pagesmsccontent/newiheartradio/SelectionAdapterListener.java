package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.adapters.MainSearchStateListener;

/**
 * Holds the fragment only; no callbacks are overridden here.
 */
final class SelectionAdapterListener implements MainSearchStateListener {
    final IHeartRadioSearchFragment fragment;

    SelectionAdapterListener(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

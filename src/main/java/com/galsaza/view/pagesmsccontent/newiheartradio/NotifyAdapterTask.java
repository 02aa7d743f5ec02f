package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.adapters.SearchMainAdapter;

/**
 * Redraws the result adapter only while resultsContainer exists.
 */
final class NotifyAdapterTask implements Runnable {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void run() {
        if (fragment.resultsContainer != null) {
            SearchMainAdapter adapter = fragment.getResultAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    NotifyAdapterTask(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

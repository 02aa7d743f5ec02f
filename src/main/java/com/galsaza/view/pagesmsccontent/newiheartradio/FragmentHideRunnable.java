/*
 * Runnable that tells the fragment's result adapter its data changed, so the list redraws. It does
 * nothing while listView is null or getResultAdapter returns null.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.adapters.SearchMainAdapter;

/**
 * Redraws the result adapter only while resultsContainer exists.
 */
final class FragmentHideRunnable implements Runnable {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void run() {
        if (fragment.listView != null) {
            // The adapter is fetched when the runnable runs, so the one current at that moment is
            // notified.
            SearchMainAdapter adapter = fragment.getResultAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    FragmentHideRunnable(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

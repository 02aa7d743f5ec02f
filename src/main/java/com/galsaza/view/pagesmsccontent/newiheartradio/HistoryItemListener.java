/*
 * Handles a pick from the search history. It closes historyPopup if one exists, shows the header
 * tabs and clears earlier results through resetSearchResults, all before the search starts. It
 * then runs the search for the current tab, using the picked entry's title as the keyword.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.model.TrackInfo2;
import com.galsaza.view.dlg.SearchSelectListener;

/**
 * Runs a new search for the picked entry's title on the current tab.
 */
final class HistoryItemListener implements SearchSelectListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onSelect(TrackInfo2 key) {
        // The wait dialog is closed and the header tabs shown before searching.
        if (fragment.historyPopup != null) {
            // historyPopup may be null here, so it is dismissed only when present.
            fragment.historyPopup.dismiss();
        }
        fragment.headerTabLayout.setVisibility(View.VISIBLE);
        fragment.resetSearchResults();
        // Each tab from 0 to 4 has its own search; any other currentTab does nothing.
        if (fragment.currentTab == 0) {
            // key must not be null, since its title is read directly as the keyword.
            fragment.searchTabOne(key.title);
            return;
        }
        if (1 == fragment.currentTab) {
            fragment.searchTabTwo(key.title);
            return;
        }
        if (2 == fragment.currentTab) {
            fragment.searchTabThree(key.title);
            return;
        }
        if (3 == fragment.currentTab) {
            fragment.searchTabFour(key.title);
        }
        else if (4 == fragment.currentTab) {
            fragment.searchTabFive(key.title);
        }
    }

    HistoryItemListener(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

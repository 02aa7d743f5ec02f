package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.model.TrackInfo2;
import com.galsaza.view.dlg.SearchSelectListener;

/**
 * Runs a new search for the picked entry's title on the current tab.
 */
final class ItemActionCallback implements SearchSelectListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onSelect(TrackInfo2 key) {
        // The wait dialog is closed and the header tabs shown before searching.
        if (fragment.waitDialog != null) {
            fragment.waitDialog.dismiss();
        }
        fragment.headerTabLayout.setVisibility(View.VISIBLE);
        IHeartRadioSearchFragment.access$3900(fragment);
        // Each tab from 0 to 4 has its own search; any other currentTab does nothing.
        if (fragment.currentTab == 0) {
            IHeartRadioSearchFragment.access$6900(fragment, key.title);
            return;
        }
        if (1 == fragment.currentTab) {
            IHeartRadioSearchFragment.access$7900(fragment, key.title);
            return;
        }
        if (2 == fragment.currentTab) {
            IHeartRadioSearchFragment.access$8300(fragment, key.title);
            return;
        }
        if (3 == fragment.currentTab) {
            IHeartRadioSearchFragment.access$8700(fragment, key.title);
        }
        else if (4 == fragment.currentTab) {
            fragment.searchTabFive(key.title);
        }
    }

    ItemActionCallback(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

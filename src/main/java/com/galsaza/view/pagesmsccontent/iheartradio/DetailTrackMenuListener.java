/*
 * Handles taps on a row's menu control in the detail list. It looks up the station at the reported
 * position and hands it to the fragment's showItemMenu.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.adapters.OnIndexClickListener;
import com.galsaza.model.iheart.IHeartRadioStation;

final class DetailTrackMenuListener implements OnIndexClickListener {
    final IHeartRadioDetailFragment fragment;

    DetailTrackMenuListener(IHeartRadioDetailFragment iheartradiodetailfragment) {
        this.fragment = iheartradiodetailfragment;
    }

    @Override
    public void onItemClick(int position) {
        IHeartRadioStation item = (IHeartRadioStation) fragment.adapter.getItem(position);
        IHeartRadioDetailFragment.showItemMenu(fragment, item);
    }
}

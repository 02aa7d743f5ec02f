/*
 * Handles taps on a row's menu control in the main fragment's list. It reads the station at the
 * reported position from the adapter and passes it to showItemMenu.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.adapters.OnIndexClickListener;
import com.galsaza.model.iheart.IHeartRadioStation;

final class TrackMenuListener implements OnIndexClickListener {
    final IHeartRadioMainFragment fragment;

    TrackMenuListener(IHeartRadioMainFragment iheartradiomainfragment) {
        this.fragment = iheartradiomainfragment;
    }

    @Override
    public void onItemClick(int position) {
        IHeartRadioStation item = (IHeartRadioStation) fragment.adapter.getItem(position);
        IHeartRadioMainFragment.showItemMenu(fragment, item);
    }
}

package com.galsaza.view.pagesmsccontent.iheartradio;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Back on the city list returns to the page that opened it.
 */
final class ListBackClickListener implements View.OnClickListener {
    final IHeartRadioListFragment fragment;

    ListBackClickListener(IHeartRadioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}

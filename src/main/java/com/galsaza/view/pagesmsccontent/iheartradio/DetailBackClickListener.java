package com.galsaza.view.pagesmsccontent.iheartradio;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Back on the city's station list returns to the page that opened it.
 */
final class DetailBackClickListener implements View.OnClickListener {
    final IHeartRadioDetailFragment fragment;

    DetailBackClickListener(IHeartRadioDetailFragment fragment) {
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

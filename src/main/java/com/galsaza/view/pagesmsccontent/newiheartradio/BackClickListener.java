package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The page's back button: returns to the page that opened it.
 */
final class BackClickListener implements View.OnClickListener {
    final Fragment fragment;

    BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}

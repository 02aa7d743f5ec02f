package com.galsaza.view.pagesmsccontent;

import android.view.View;

/** The list page's back button returns to the page it was opened from. */
final class FavoriteBackClickListener implements View.OnClickListener {
    final FavoriteListFragment fragment;

    FavoriteBackClickListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}

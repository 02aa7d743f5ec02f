/*
 * Click listener that forwards to FavoriteListFragment's static addToPreset with the fragment it
 * was made for. The clicked view is not used.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

/** The list header's preset button saves the list as a preset. */
final class PresetClickListener implements View.OnClickListener {
    final FavoriteListFragment fragment;

    PresetClickListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FavoriteListFragment.addToPreset(fragment);
    }
}

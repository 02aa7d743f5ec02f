/*
 * Handles the genre fragment's two title-bar buttons, telling them apart by identity. Back pops
 * the activity's fragment back stack, and more opens the Tidal search page in the vfrag container.
 * Any other view is ignored.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

final class NavClickListener implements View.OnClickListener {
    final GenreTracksFragment fragment;

    @Override
    public final void onClick(View view) {
        if (view == fragment.backButton) {
            FragmentActivity activity = fragment.getActivity();
            // getActivity is null once the fragment is not attached, so the pop is skipped then.
            if (activity != null && activity.getSupportFragmentManager() != null) {
                activity.getSupportFragmentManager().popBackStack();
            }
        } else if (view == fragment.moreButton) {
            TidalSearchFragment searchFragment = new TidalSearchFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, searchFragment, true);
        }
    }

    NavClickListener(GenreTracksFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Handles the two header buttons of TidalBrowseFragment by comparing the clicked view against the
 * owner's backButton and moreButton fields; any other view is ignored.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

final class BrowseHeaderClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Back pops the activity's support back stack, and the null checks skip this when the
        // fragment is no longer attached to an activity.
        if (v == owner.backButton) {
            FragmentActivity activity = owner.getActivity();
            if (activity != null) {
                FragmentManager manager = activity.getSupportFragmentManager();
                if (manager != null) {
                    manager.popBackStack();
                }
            }
        } else if (v == owner.moreButton) {
            // A new search fragment is created on each tap and placed into the R.id.vfrag
            // container.
            TidalSearchFragment searchFragment = new TidalSearchFragment();
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, searchFragment, true);
        }
    }

    BrowseHeaderClickListener(TidalBrowseFragment parent) {
        owner = parent;
    }

    final TidalBrowseFragment owner;

}

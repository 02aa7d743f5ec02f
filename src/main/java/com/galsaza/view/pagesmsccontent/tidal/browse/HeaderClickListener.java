/*
 * Handles the header buttons of RisingMainFragment the same way BrowseHeaderClickListener does for
 * the browse screen, matching the clicked view by identity against backButton and moreButton.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

final class HeaderClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Back pops the support fragment back stack, and this is skipped when the fragment has no
        // activity.
        if (v == owner.backButton) {
            FragmentActivity activity = owner.getActivity();
            if (activity != null) {
                FragmentManager manager = activity.getSupportFragmentManager();
                if (manager != null) {
                    manager.popBackStack();
                }
            }
        } else if (v == owner.moreButton) {
            // More opens a new TidalSearchFragment in the R.id.vfrag container.
            TidalSearchFragment searchFragment = new TidalSearchFragment();
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, searchFragment, true);
        }
    }

    HeaderClickListener(RisingMainFragment parent) {
        owner = parent;
    }

    final RisingMainFragment owner;

}

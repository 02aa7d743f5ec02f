/*
 * Handles the list fragment's toolbar. Back pops the activity's support fragment back stack when
 * an activity and a fragment manager exist, and the more button opens a new TidalSearchFragment in
 * the R.id.vfrag container; any other view is ignored.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

final class ToolbarClickListener implements View.OnClickListener {
    final TidalListFragment owner;

    ToolbarClickListener(TidalListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.backButton) {
            FragmentActivity act = owner.getActivity();
            if (act != null && act.getSupportFragmentManager()!=null) {
                act.getSupportFragmentManager().popBackStack();
            }
        } else if (v == owner.moreButton) {
            TidalSearchFragment frag = new TidalSearchFragment();
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, frag, true);
        }
    }
}

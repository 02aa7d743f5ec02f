/*
 * Handles the What's New title-bar buttons, telling them apart by identity. Back pops the
 * activity's fragment back stack when the fragment is attached, and more opens the Tidal search
 * page in the vfrag container. Any other view is ignored.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

final class WhatsNewClickListener implements View.OnClickListener {
    final TidalWhatsNewFragment owner;

    WhatsNewClickListener(TidalWhatsNewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (view == this.owner.backButton) {
            FragmentActivity activity = this.owner.getActivity();
            // getActivity is null once the fragment is detached, so the pop is skipped then.
            if (activity != null && activity.getSupportFragmentManager() != null) {
                activity.getSupportFragmentManager().popBackStack();
            }
        } else if (view == this.owner.moreButton) {
            TidalSearchFragment searchFragment = new TidalSearchFragment();
            FragmentNavigator.showFragment(this.owner.getActivity(), R.id.vfrag, searchFragment, true);
        }
    }
}

/*
 * Sends the two header clicks of TidalWhatsNewFragment2 to navigation, reading the owner's buttons
 * and activity at click time.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

/**
 * Click handler for the header buttons of TidalWhatsNewFragment2. Back pops the back stack, and
 * more opens the search fragment.
 */
final class WhatsNewClickListener implements View.OnClickListener {

    final TidalWhatsNewFragment2 owner;

    @Override
    public final void onClick(View v)
    {
        // The view is matched by reference against the owner's button fields as they are at click
        // time, so any other view does nothing.
        if(v == owner.backButton)
        {
            FragmentActivity act = owner.getActivity();
            // Does nothing when the fragment is not attached to an activity.
            if(act != null && act.getSupportFragmentManager() != null)
                act.getSupportFragmentManager().popBackStack();
        } else
        if(v == owner.moreButton)
        {
            // A new search fragment is made on each click and shown in the vfrag container.
            TidalSearchFragment frag = new TidalSearchFragment();
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, frag, true);
            return;
        }
    }

    WhatsNewClickListener(TidalWhatsNewFragment2 fragment)
    {
        owner = fragment;
    }
}

/*
 * One click listener serves both header buttons of a RisingTracksFragment. The back button pops
 * the activity's fragment back stack, and the more button opens a new TidalSearchFragment in the
 * R.id.vfrag container through FragmentNavigator.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

final class BackOrSearchClickListener
    implements android.view.View.OnClickListener
{
    final RisingTracksFragment fragment;

    BackOrSearchClickListener(RisingTracksFragment that)
    {
        fragment = that;
    }

    @Override
    public void onClick(View view)
    {
        if (view == fragment.backButton)
        {
            FragmentActivity activity = fragment.getActivity();
            // getActivity() returns null once the fragment is detached, so this check keeps a late
            // click from throwing.
            if (activity != null && activity.getSupportFragmentManager() != null)
                activity.getSupportFragmentManager().popBackStack();
        } else if (view == fragment.moreButton)
        {
            TidalSearchFragment searchFragment = new TidalSearchFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, searchFragment, true);
        }
    }
}

/*
 * Routes toolbar taps on the track list page. The back button pops the activity's fragment back
 * stack. The more button opens TidalSearchFragment in the R.id.vfrag container. Taps on any other
 * view do nothing.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

final class NavClickListener implements View.OnClickListener {
   final TidalTrackListFragment fragment;

   NavClickListener(TidalTrackListFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View v) {
      if(v == this.fragment.backButton) {
         FragmentActivity activity = this.fragment.getActivity();
         // The fragment may already be detached, in which case getActivity() returns null and the
         // tap is ignored.
         if(activity != null && activity.getSupportFragmentManager() != null) {
            activity.getSupportFragmentManager().popBackStack();
         }
      } else if(v == this.fragment.moreButton) {
         TidalSearchFragment next = new TidalSearchFragment();
         FragmentActivity activity = this.fragment.getActivity();
         FragmentNavigator.showFragment(activity, R.id.vfrag, next, true);
         return;
      }

   }
}

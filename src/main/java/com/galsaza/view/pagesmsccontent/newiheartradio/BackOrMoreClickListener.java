/*
 * Handles clicks for both header buttons of the playlist fragment. It tells them apart by
 * comparing the clicked view with the fragment's button fields. Back pops the activity's fragment
 * back stack, and more opens a new search fragment in the R.id.vfrag container.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class BackOrMoreClickListener implements View.OnClickListener {
   final IHeartRadioPlaylistFragment fragment;

   @Override
   public final void onClick(View v) {
      // The identity check only matches after initViews has assigned the buttons; a view that
      // matches neither button does nothing.
      if(v == fragment.backButton) {
         FragmentActivity activity = fragment.getActivity();
         if(activity != null && activity.getSupportFragmentManager() != null) {
            activity.getSupportFragmentManager().popBackStack();
         }
      } else if(v == fragment.moreButton) {
         IHeartRadioSearchFragment searchFragment = new IHeartRadioSearchFragment();
         FragmentNavigator.showFragment(this.fragment.getActivity(), R.id.vfrag, searchFragment, true);
      }
   }

   BackOrMoreClickListener(IHeartRadioPlaylistFragment fragment1) {
      fragment = fragment1;
   }
}

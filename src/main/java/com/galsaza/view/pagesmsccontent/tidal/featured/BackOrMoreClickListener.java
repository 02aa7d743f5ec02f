/*
 * Handles clicks for both header buttons of the featured tracks page, telling them apart by
 * reference. Back pops the activity's fragment back stack, and more shows a new
 * TidalSearchFragment in the R.id.vfrag container.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

final class BackOrMoreClickListener implements android.view.View.OnClickListener {
	
	private final TidalTracksFragment owner;
	
	BackOrMoreClickListener(TidalTracksFragment fragment)
	{
		super();
		owner = fragment;
	}
	
	@Override
	public void onClick(View view) {
		if(view == owner.backButton) {
			FragmentActivity frgActivity = owner.getActivity();
			// A detached fragment has no activity, so the click is ignored instead of popping the
			// stack.
			if(frgActivity == null || frgActivity.getSupportFragmentManager() == null) return;
			frgActivity.getSupportFragmentManager().popBackStack();
		} else if(view == owner.moreButton) {
			TidalSearchFragment frag = new TidalSearchFragment();
			FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, frag, true);
		}
	}
}

/*
 * Handles clicks from the Tidal home page's header and footer. It tells the clicked view apart by
 * comparing its identity with the fragment's backButton, moreButton and logoutView, and a view
 * matching none of them does nothing.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.tidal.TidalApi;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

final class HeaderClickListener implements View.OnClickListener {

	final TidalHomeFragment fragment;

	HeaderClickListener(TidalHomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		// Back returns a MusicContentPagersActivity host to page 0, and finishes any other host
		// activity.
		if (view == fragment.backButton) {
			if (fragment.getActivity() instanceof MusicContentPagersActivity) {
				MusicContentPagersActivity mact = (MusicContentPagersActivity) fragment.getActivity();
				mact.showPage(0);
			} else {
				fragment.getActivity().finish();
			}
		} else if (view == fragment.moreButton) {
			TidalSearchFragment frag = new TidalSearchFragment();
			FragmentNavigator.showFragment(fragment.getActivity(), 
					R.id.vfrag, frag, true);
		} else if (view == fragment.logoutView) {
            String meesage = fragment.resources.getString(R.string.pleasewait);
            WAApplication.instance.showProgress(fragment.getActivity(), true, meesage);
            // Hides the spinner after 20000 ms even if no answer comes. The answer itself reaches
            // TidalSessionCallback through fragment.tidalCallback.
            fragment.handler17.postDelayed(new ReloadTimeoutRunnable(fragment), 20000L);
            TidalApi.getInstance().requestAction("Tidal",
                    fragment.tidalCallback);
        }
    }
}

/*
 * Back button of the login form. If the support back stack has entries, it pops one and returns to
 * whatever screen opened the form. If the stack is empty, it shows page 0 of
 * MusicContentPagersActivity or finishes any other host activity.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class LoginBackListener implements View.OnClickListener {
	final DoubanLoginFragment fragment;

	LoginBackListener(final DoubanLoginFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		// A null activity means the fragment is detached, so the click is ignored.
		if (activity != null) {
			if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0 ) {
				FragmentActivity activity1 = fragment.getActivity();
				if (activity1 != null) {
					FragmentManager sfManager = activity1.getSupportFragmentManager();
					if (sfManager != null)
						sfManager.popBackStack();
				}
			}else {
				if ( fragment.getActivity() instanceof MusicContentPagersActivity ) {
					((MusicContentPagersActivity)fragment.getActivity()).showPage(0);
				}else {
					fragment.getActivity().finish();
				}
			}
		}
	}
}

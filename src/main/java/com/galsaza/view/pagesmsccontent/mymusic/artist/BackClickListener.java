package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

/**
 * 回退*点击回到上层
 * 
 */
final class BackClickListener implements View.OnClickListener {
	final MusicSearchFragment fragment;

	@Override
	public final void onClick(final View subview) {
		// When not launched from the pager the back stack is popped once; otherwise the pager
		// activity is switched to page 0.
		if (!fragment.launchedFromPager) {
			FragmentActivity activity = fragment.getActivity();
			if (activity != null && activity.getSupportFragmentManager() != null)
				activity.getSupportFragmentManager().popBackStack();
		} else {
			if (fragment.getActivity() instanceof MusicContentPagersActivity)
				((MusicContentPagersActivity) fragment.getActivity()).showPage(0);
		}
	}

	BackClickListener(MusicSearchFragment fragment) {
		this.fragment = fragment;
	}
}

/*
 * Handles the back button of DoubanFragment: inside MusicContentPagersActivity it switches to page
 * 0, and in any other host activity it finishes that activity.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class BackClickListener implements View.OnClickListener {
	
	final DoubanFragment fragment;

	BackClickListener(DoubanFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		if ( fragment.getActivity() instanceof MusicContentPagersActivity ) {
			((MusicContentPagersActivity)fragment.getActivity()).showPage(0);;
		}else {
			fragment.getActivity().finish();
		}

	}
}

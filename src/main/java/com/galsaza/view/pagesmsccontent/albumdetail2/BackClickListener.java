package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The title bar's back button returns to the page that opened the album.
 */
final class BackClickListener implements View.OnClickListener {

	private final Fragment fragment;

	BackClickListener(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	BackClickListener(AlbumDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			activity.getSupportFragmentManager().popBackStack();
		}
	}
}

package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * The back button of a playlist's songs page.
 */
final class DetailBackClickListener implements View.OnClickListener {
	final RecentlyPlayedDetailFragment owner;

	DetailBackClickListener(RecentlyPlayedDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.getActivity() != null) {
			owner.getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}

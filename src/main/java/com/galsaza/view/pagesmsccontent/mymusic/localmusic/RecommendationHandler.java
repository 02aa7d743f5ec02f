package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.view.View;

/**
 * The back button of the phone music page: goes back to the page it was opened from.
 */
final class RecommendationHandler implements View.OnClickListener {
	final LocalMusicFragment owner;

	RecommendationHandler(LocalMusicFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.getActivity() != null) {
			owner.getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}

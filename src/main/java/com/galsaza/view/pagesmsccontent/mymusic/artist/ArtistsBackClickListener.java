package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.view.View;

/**
 * The back button of an album's songs page: goes back to the phone music page.
 */
final class ArtistsBackClickListener implements View.OnClickListener {
	final ArtistDetailsFragment owner;

	ArtistsBackClickListener(ArtistDetailsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.getActivity() != null) {
			owner.getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}

package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.view.View;

/**
 * The back button of an artist's songs page: goes back to the phone music page.
 */
final class ArtistDetailBackClickListener implements View.OnClickListener {
	final ArtistDetailFragment owner;

	ArtistDetailBackClickListener(ArtistDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.getActivity() != null) {
			owner.getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}

package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.view.View;

/**
 * The back button of an artist's songs page: goes back to the phone music page.
 */
final class BackButtonClickListener implements View.OnClickListener {
	final ArtistDetailsFragment2 owner;

	BackButtonClickListener(ArtistDetailsFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.getActivity() != null) {
			owner.getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}

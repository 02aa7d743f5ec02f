package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * The back button of the USB disk page: goes back to the my music bars.
 */
final class ArtistSearchHandler implements View.OnClickListener {
	final UsbFolderFragment owner;

	ArtistSearchHandler(UsbFolderFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.getActivity() != null) {
			owner.getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}

package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.model.TrackInfo;
import com.galsaza.view.dlg.SearchSelectListener;

/**
 * When a track is chosen in the dialog, its title is run as a new search.
 */
final class RegisterResponseHandler implements SearchSelectListener {
	final TuneInSearchFragment owner;

	RegisterResponseHandler(TuneInSearchFragment tuneinsearchfragment) {

		owner = tuneinsearchfragment;
	}

	@Override
	public final void onSelect(TrackInfo track) {
		owner.search(track.name);
	}
	       
}

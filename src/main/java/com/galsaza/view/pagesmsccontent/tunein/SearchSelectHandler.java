/*
 * Turns a track chosen in a dialog into a new TuneIn search on the owner fragment, with the
 * track's title as the query text.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.model.TrackInfo2;
import com.galsaza.view.dlg.SearchSelectListener;

/**
 * When a track is chosen in the dialog, its title is run as a new search.
 */
final class SearchSelectHandler implements SearchSelectListener {
	final TuneInSearchFragment owner;

	SearchSelectHandler(TuneInSearchFragment tuneinsearchfragment) {

		owner = tuneinsearchfragment;
	}

	@Override
	public final void onSelect(TrackInfo2 track) {
		owner.search(track.title);
	}
	       
}

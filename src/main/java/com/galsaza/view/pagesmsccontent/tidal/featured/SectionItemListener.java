/*
 * Listens on the featured home list. A picked playlist or album opens in the tracks-package
 * TidalTracksFragment, and a collection's more link opens a FeaturedSectionFragment over all
 * sections.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalGroupListener;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class SectionItemListener implements TidalGroupListener {
	
	private final TidalWhatsNewFragment2 owner;
	
	SectionItemListener(TidalWhatsNewFragment2 fragment)
	{
		super();
		owner = fragment;
	}
	
	@Override
	public void onItemPicked(int position, String label) {
		com.galsaza.view.pagesmsccontent.tidal.tracks.TidalTracksFragment tracksFragment =
				new com.galsaza.view.pagesmsccontent.tidal.tracks.TidalTracksFragment();
		TidalItem item = null;
		// The labels match the collection titles set by postCollections; with any other label,
		// item stays null and is passed on as is.
		if(label.equals("playlists")) {
			item = owner.playlists.get(position);
		} else if (label.equals("albums")) {
			item = owner.albums.get(position);
		}
		
		tracksFragment.setSource(item, label);
		FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, tracksFragment, true);
	}
	
	@Override
	public void onMoreClicked(TidalCollection collction) {
		FeaturedSectionFragment frag = new FeaturedSectionFragment();
		String str = collction.title;
		// Capitalizes the first letter, so "albums" becomes "Albums" and the title reads
		// "<header>: Albums". The title must not be empty.
		String newstr = str.substring(0, 1).toUpperCase() + str.substring(1);
		frag.setSections(owner.sections, owner.titleView.getText().toString() + ": " + newstr, collction.title);
		FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, frag, true);
	}
}

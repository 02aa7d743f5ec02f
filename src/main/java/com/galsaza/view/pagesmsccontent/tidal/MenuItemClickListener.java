/*
 * Opens the page that matches a tapped home-menu row. The row is found by position in the
 * fragment's menuItems. The target page is chosen by comparing the row's name with the same string
 * resources that TidalHomeFragment.initViews used to build the six rows. A name matching none of
 * the branches does nothing.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.model3.ArtistItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.artist.TidalMyMusicFragment;
import com.galsaza.view.pagesmsccontent.tidal.browse.RisingMainFragment;
import com.galsaza.view.pagesmsccontent.tidal.artists.TidalArtistsFragment;
import com.galsaza.view.pagesmsccontent.tidal.featured.TidalWhatsNewFragment2;
import com.galsaza.view.pagesmsccontent.tidal.listing.TidalDiscoveryFragment;

final class MenuItemClickListener  implements AdapterView.OnItemClickListener {

MenuItemClickListener (TidalHomeFragment fragment) {
	myfragment = fragment;
}

private final TidalHomeFragment myfragment ;

@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
	// Skips positions past the menu rows, such as the user info footer. For example, with no
	// header views the footer sits at position 6, and 6 < 6 fails.
	if (position < myfragment.menuItems.size()) {
		ArtistItem item = (ArtistItem) myfragment.menuItems.get(position);
		// Matching is by displayed text, so each resource ID here must stay identical to the one
		// the row was built with. Otherwise the tap silently opens nothing.
		if (item.name.equals(myfragment.resources.getString(R.string.sourcemanage_tidal_002))) {
			TidalWhatsNewFragment2 whatsNewFragment = new TidalWhatsNewFragment2();
			FragmentNavigator.showFragment(myfragment.getActivity(), R.id.vfrag,
					whatsNewFragment, true);
		} else if (item.name.equals(myfragment.resources
					.getString(R.string.sourcemanage_tidal_003))) {
			RisingMainFragment risingFragment = new RisingMainFragment();
			FragmentNavigator.showFragment(myfragment.getActivity(), R.id.vfrag,
					risingFragment, true);
		} else if (item.name.equals(myfragment.resources.getString(R.string.sourcemanage_tidal_004))) {
			TidalDiscoveryFragment discoveryFragment = new TidalDiscoveryFragment();
			FragmentNavigator.showFragment(myfragment.getActivity(), R.id.vfrag,
					discoveryFragment, true);
		} else if (item.name.equals(myfragment.resources.getString(R.string.sourcemanage_tidal_005))) {
			TidalArtistsFragment artistsFragment = new TidalArtistsFragment();
			FragmentNavigator.showFragment(myfragment.getActivity(), R.id.vfrag,
					artistsFragment, true);
		} else if (item.name.equals(myfragment.resources.getString(R.string.sourcemanage_tidal_006))) {
			// The sourcemanage_tidal_006 row opens a TidalArtistsFragment, the same page class as
			// the sourcemanage_tidal_005 row.
			TidalArtistsFragment genresFragment = new TidalArtistsFragment();
			FragmentNavigator.showFragment(myfragment.getActivity(), R.id.vfrag,
					genresFragment, true);
		} else if (item.name.equals(myfragment.resources.getString(R.string.sourcemanage_tidal_009))) {
			// Every branch pushes a new fragment instance into R.id.vfrag with the flag true, so
			// repeated taps create fresh pages.
			TidalMyMusicFragment myMusicFragment = new TidalMyMusicFragment();
			FragmentNavigator.showFragment(myfragment.getActivity(), R.id.vfrag,
					myMusicFragment, true);
		}
	}
}
}

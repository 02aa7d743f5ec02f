/*
 * Opens a TidalTracksFragment for the tapped row, taking the item from the list of the currently
 * selected tab and passing along the browse category.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.tracks.TidalTracksFragment;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes straight into the tab's list, which is the list UpdateListRunnable
        // handed to the adapter, so that list must be non-null and hold the row; a selectedTab
        // outside 0 to 2 does nothing.
        if (owner.selectedTab == 0) {
            TidalTracksFragment f = new TidalTracksFragment();
            f.setSource(owner.tab0Tracks.get(position), owner.category);
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, f, true);
        } else if (owner.selectedTab == 1) {
            TidalTracksFragment f = new TidalTracksFragment();
            f.setSource(owner.tab1Tracks.get(position), owner.category);
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, f, true);
        } else if (owner.selectedTab == 2) {
            TidalTracksFragment f = new TidalTracksFragment();
            f.setSource(owner.tab2Tracks.get(position), owner.category);
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, f, true);
        }
    }

    ItemClickListener(TidalBrowseFragment parent) {
        super();
        owner = parent;
    }

    final TidalBrowseFragment owner;

}

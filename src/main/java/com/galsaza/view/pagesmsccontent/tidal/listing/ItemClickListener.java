/*
 * Opens the tracks page for a tapped row. The row position indexes the item list of the current
 * tab. The chosen item and the fragment's category are handed to a new TidalTracksFragment, which
 * is shown in R.id.vfrag.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.model3.TidalItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.tracks.TidalTracksFragment;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final TidalListFragment owner;

    ItemClickListener(TidalListFragment owner){
        this.owner = owner;
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
            long arg3) {
        // The adapter is given the same list object as the current tab, so pos lines up with it; a
        // tab value outside 0 to 2 ignores the click.
        if (owner.currentTab == 0) {
            TidalItem playlist = owner.tabOneItems.get(pos);
            TidalTracksFragment fragment = new TidalTracksFragment();
            fragment.setSource(playlist, owner.category);
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment, true);
        } else if (owner.currentTab == 1) {
            TidalItem playlist = owner.tabTwoItems.get(pos);
            TidalTracksFragment fragment = new TidalTracksFragment();
            fragment.setSource(playlist, owner.category);
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment, true);
        } else if (owner.currentTab == 2) {
            TidalItem playlist = owner.tabThreeItems.get(pos);
            TidalTracksFragment fragment = new TidalTracksFragment();
            fragment.setSource(playlist, owner.category);
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment, true);
        }
    }
}

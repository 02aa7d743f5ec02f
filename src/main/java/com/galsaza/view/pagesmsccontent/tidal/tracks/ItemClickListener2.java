/*
 * Opens a track page for the row that was tapped in the genre track fragment. The row is looked up
 * in the list of whichever tab is current. The new page shows that item with the fragment's type
 * and is placed in the vfrag container.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final GenreTracksFragment fragment;

    ItemClickListener2(GenreTracksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the current tab's list, so tabIndex must match the list the adapter
        // shows. A tabIndex other than 0, 1 or 2 ignores the click, and a null or shorter list
        // throws on get.
        if (fragment.tabIndex == 0) {
            TidalTracksFragment tracksFragment = new TidalTracksFragment();
            tracksFragment.setSource(fragment.firstTracks.get(position), fragment.type);
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, tracksFragment, true);
        } else if (fragment.tabIndex == 1) {
            TidalTracksFragment tracksFragment = new TidalTracksFragment();
            tracksFragment.setSource(fragment.secondTracks.get(position), fragment.type);
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, tracksFragment, true);
        } else if (fragment.tabIndex == 2) {
            TidalTracksFragment tracksFragment = new TidalTracksFragment();
            tracksFragment.setSource(fragment.thirdTracks.get(position), fragment.type);
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, tracksFragment, true);
        }
    }
}

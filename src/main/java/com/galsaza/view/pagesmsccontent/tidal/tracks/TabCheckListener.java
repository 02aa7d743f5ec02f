/*
 * Switches the genre track fragment between its three tabs when the radio group changes. It sets
 * tabIndex, then either shows the tab's gathered list again or starts a load for it. A load uses
 * the matching entry of items, the fragment's type and 0.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.widget.RadioGroup;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GenreTracksFragment fragment;

    TabCheckListener(GenreTracksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == fragment.radioOne.getId()) {
            // Set before loading, because LoadCallback compares the tab it was built for with
            // tabIndex when a page arrives.
            fragment.tabIndex = 0;
            if (fragment.firstTracks != null && fragment.firstTracks.size() > 0) {
                GenreTracksFragment.showTracks(fragment, fragment.firstTracks);
            } else {
                // items must hold an entry at the tab's index (0, 1 or 2), or get throws. A list
                // that is present but empty also causes a new load.
                GenreTracksFragment.loadTracks(fragment, fragment.items.get(0).id, fragment.type, 0);
            }
        } else if (checkedId == fragment.radioTwo.getId()) {
            fragment.tabIndex = 1;
            if (fragment.secondTracks != null && fragment.secondTracks.size() > 0) {
                GenreTracksFragment.showTracks(fragment, fragment.secondTracks);
            } else {
                GenreTracksFragment.loadTracks(fragment, fragment.items.get(1).id, fragment.type, 0);
            }
        } else if (checkedId == fragment.radioThree.getId()) {
            fragment.tabIndex = 2;
            if (fragment.thirdTracks != null && fragment.thirdTracks.size() > 0) {
                GenreTracksFragment.showTracks(fragment, fragment.thirdTracks);
            } else {
                GenreTracksFragment.loadTracks(fragment, fragment.items.get(2).id, fragment.type, 0);
            }
        }
    }
}

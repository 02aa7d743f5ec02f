/*
 * Handles tab switches on ArtistsFragment's three radio buttons: each sets tabIndex to 0, 1 or 2
 * and shows that tab's cached track list, or loads it when the cache is null or empty.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.widget.RadioGroup;

import com.galsaza.model3.ArtistItem;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ArtistsFragment owner;

    TabCheckedListener(ArtistsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Loading takes the id of the ArtistItem at the tab's index in owner.items, so items must
        // hold an ArtistItem at index 0, 1 or 2 for the chosen tab; a checkedId matching no button
        // changes nothing.
        if (checkedId == owner.radioOne.getId()) {
            owner.tabIndex = 0;
            if (owner.firstTracks != null && owner.firstTracks.size() > 0) {
                owner.showTracks(owner.firstTracks);
            } else {
                owner.loadGenres(((ArtistItem) owner.items.get(0)).id, owner.type, 0);
            }
        } else if (checkedId == owner.radioTwo.getId()) {
            owner.tabIndex = 1;
            if (owner.secondTracks != null && owner.secondTracks.size() > 0) {
                owner.showTracks(owner.secondTracks);
            } else {
                owner.loadGenres(((ArtistItem) owner.items.get(1)).id, owner.type, 0);
            }

        } else if (checkedId == owner.radioThree.getId()) {
            owner.tabIndex = 2;
            if (owner.thirdTracks != null && owner.thirdTracks.size() > 0) {
                owner.showTracks(owner.thirdTracks);
            } else {
                owner.loadGenres(((ArtistItem) owner.items.get(2)).id, owner.type, 0);
            }

        }
    }
}

/*
 * Handles tab switches for TracksFragment. The checked id sets tabIndex to 0, 1 or 2; an id
 * matching none of the three buttons changes nothing. A tab with a null or empty list requests its
 * first page at offset 0 with items[tab].id. A tab that already has data is redisplayed through a
 * TracksUpdateTask on handler7, with no new request.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.widget.RadioGroup;

import com.galsaza.model3.ArtistItem;

final class RadioCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    RadioCheckListener(TracksFragment tracksfragment) {
    	outer = tracksfragment;
    }

    public void onCheckedChanged(RadioGroup radiogroup2, int i) {
        if (i == outer.radioOne.getId()) {
            outer.tabIndex = 0;
            if (outer.firstTracks == null || outer.firstTracks.size() <= 0) {
                // If another load is still running, loadGenres drops this call, so the tab stays
                // empty until a later switch or load-more.
                outer.loadGenres(((ArtistItem) outer.items.get(0)).id, outer.type, 0);
            } else if (outer.handler7 != null) {
                outer.handler7.post(new TracksUpdateTask(outer, outer.firstTracks));
            }
        } else if (i == outer.radioTwo.getId()) {
            outer.tabIndex = 1;
            if (outer.secondTracks == null || outer.secondTracks.size() <= 0) {
                outer.loadGenres(((ArtistItem) outer.items.get(1)).id, outer.type, 0);
            } else if (outer.handler7 != null) {
                outer.handler7.post(new TracksUpdateTask(outer, outer.secondTracks));
            }
        } else if (i == outer.radioThree.getId()) {
            outer.tabIndex = 2;
            if (outer.thirdTracks == null || outer.thirdTracks.size() <= 0) {
                outer.loadGenres(((ArtistItem) outer.items.get(2)).id, outer.type, 0);
            } else if (outer.handler7 != null) {
                outer.handler7.post(new TracksUpdateTask(outer, outer.thirdTracks));
            }
        }
    }

    final TracksFragment outer;
}

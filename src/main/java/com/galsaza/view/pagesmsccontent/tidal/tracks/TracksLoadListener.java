/*
 * Track-click callback from TidalTrackAdapter. It converts the given list to TrackInfo objects in
 * order, passes them to showSongList with the clicked index, sets option 0 off and options 7 and 6
 * on, refreshes the favorite option and opens the options anchored on the list view. A null or
 * empty list does nothing.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.tidal2.TrackClickCallback;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

final class TracksLoadListener implements TrackClickCallback {

    TracksLoadListener(TracksFragment tracksfragment) {
    	outer = tracksfragment;
    }

    @Override
    public void onTrackClick(int i, List tracks) {
        if (tracks != null && tracks.size() > 0) {
            int j = tracks.size();
            List trackList = new ArrayList();
            for (int k = 0; k < j; k++)
                trackList.add(TidalItem.toTrackInfo((TidalItem) tracks.get(k)));

            outer.showSongList(trackList, i);
            outer.setOption0Enabled(false);
            outer.updateFavoriteOption();
            outer.setOption7Enabled(true);
            outer.setOption6Enabled(true);
            outer.showOptions(outer.listView);
        }
    }

    final TracksFragment outer;
}

/*
 * Adapter callback for a track's own action. It converts the given list to track info in order,
 * then passes that list and the index to showSongList. Next it turns option 0 off, refreshes the
 * favorite option, turns options 6 and 7 on, and calls showOptions with listView.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import java.util.ArrayList;
import java.util.List;

import com.galsaza.tidal2.TrackClickCallback;
import com.galsaza.model3.TidalItem;

final class TracksLoadCallback2 implements TrackClickCallback
{
    final RisingTracksFragment fragment;

    TracksLoadCallback2(RisingTracksFragment that)
    {
        fragment = that;
    }

    @Override
    public final void onTrackClick(int paramInt, List<TidalItem> paramList)
    {
        // A null or empty list changes nothing.
        if (paramList != null && paramList.size() > 0)
        {
            int i = paramList.size();
            List localList = new ArrayList();
            for (int j = 0; j < i; j++)
                localList.add(TidalItem.toTrackInfo(paramList.get(j)));
            fragment.showSongList(localList, paramInt);
            fragment.setOption0Enabled(false);
            fragment.updateFavoriteOption();
            fragment.setOption6Enabled(true);
            fragment.setOption7Enabled(true);
            fragment.showOptions(fragment.listView);
        }
    }
}

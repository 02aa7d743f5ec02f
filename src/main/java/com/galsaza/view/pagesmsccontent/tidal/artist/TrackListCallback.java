/*
 * Handles the more button on a favorites row. It converts the whole list to AlbumInfo, passes it
 * and the tapped position to the fragment's song list, enables the option entries, and opens the
 * options anchored to the list view. A null or empty list does nothing.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.tidal2.TidalMoreListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

final class TrackListCallback implements TidalMoreListener
{
    final TidalMyMusicFragment fragment;

    TrackListCallback(TidalMyMusicFragment frag)
    {
        super();
        fragment = frag;
    }

    @Override
    public void onMoreClicked(int position, List<TidalItem> aList)
    {
        if (aList != null && aList.size() > 0)
        {
            int tSize = aList.size();
            List<AlbumInfo> albumInfoList = new ArrayList<AlbumInfo>();

            for (int i = 0; i < tSize; i++)
            {
                AlbumInfo albumInfo = TidalItem.toTrackInfo(aList.get(i));
                albumInfoList.add(albumInfo);
            }

            fragment.showSongList(albumInfoList, position);
            fragment.setOption6Enabled(true);
            fragment.updateFavoriteOption();
            fragment.setOption7Enabled(true);
            fragment.setOption0Enabled(true);
            // The options are set after showSongList and before showOptions, so the menu opens
            // with them already enabled.
            fragment.enableOption4();

            fragment.showOptions(fragment.listView);
        }
    }
}

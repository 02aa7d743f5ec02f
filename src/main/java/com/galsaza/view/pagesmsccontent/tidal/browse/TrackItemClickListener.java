/*
 * On a track click, converts every track currently in the adapter to AlbumInfo and replaces the
 * playback queue through DlnaQueueHelper.replaceQueue, starting at the clicked position. The queue
 * metadata holds the page title, a fixed source label and a URL built for the current tab's
 * category.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.upnp.DlnaQueueHelper;

import java.util.ArrayList;
import java.util.List;

final class TrackItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final RisingTracksFragment fragment;

    TrackItemClickListener(RisingTracksFragment that)
    {
        fragment = that;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        List list = fragment.adapter.getTracks();
        // With an empty adapter the click does nothing.
        if (list != null && list.size() > 0)
        {
            int size = list.size();
            List pickedTracks = new ArrayList();
            for (int i = 0; i < size; i++)
            {
                // Conversion keeps adapter order, so the clicked position still indexes the same
                // track in pickedTracks.
                AlbumInfo albumInfo = TidalItem.toTrackInfo((TidalItem)list.get(i));
                pickedTracks.add(albumInfo);
            }
            // The queue source URL uses the category and the count of the tab showing.
            String type = TidalUrls.getItemUrl("rising", (fragment.sourceItems.get(fragment.currentTab)).id, fragment.type,
                    fragment.currentTab == 0 ? fragment.firstTabCount : fragment.currentTab == 1 ? fragment.secondTabCount : fragment.thirdTabCount);
            // Metadata is filled with the page title, a fixed label and the URL built above.
            org.teleal.cling.support.c.a.a.d.a_2 metadata = new org.teleal.cling.support.c.a.a.d.a_2();
            metadata.b = fragment.title;
            metadata.c = "Tidal";
            metadata.d = type;
            metadata.j = false;
            DlnaQueueHelper.replaceQueue(metadata, pickedTracks, paramInt);
            // Runs only after the queue has been replaced.
            fragment.showLoadingThenDismiss();
        }
    }
}

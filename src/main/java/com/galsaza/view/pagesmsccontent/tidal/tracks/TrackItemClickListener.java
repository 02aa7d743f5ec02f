/*
 * Turns a click on a track row into a playback queue. Every track held by the adapter is converted
 * with TidalItem.toTrackInfo, and a metadata object is filled with the fragment title, "Tidal", a
 * URL for the current tab's entry and total, and false. DlnaQueueHelper.replaceQueue then takes
 * the list and the clicked position. An empty adapter does nothing.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.upnp.DlnaQueueHelper;

import java.util.ArrayList;
import java.util.List;

final class TrackItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    TrackItemClickListener(TracksFragment tracksfragment) {
    	outer = tracksfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {

        List tracks = outer.adapter.getTracks();
        if (tracks != null && tracks.size() > 0) {
            int j = tracks.size();
            List trackList2 = new ArrayList();
            for (int k = 0; k < j; k++) {
                trackList2.add(TidalItem.toTrackInfo((TidalItem) tracks.get(k)));
            }

            // The queue source uses the selected tab's item key and total.
            String trackUrl = TidalUrls.getItemUrl("genres", ((ArtistItem) outer.items.get(outer.tabIndex)).id, outer.type,
                    outer.tabIndex == 0 ? outer.firstTotal : outer.tabIndex == 1 ? outer.secondTotal : outer.thirdTotal);
            org.teleal.cling.support.c.a.a.d.a_2 mediaMetadata = new org.teleal.cling.support.c.a.a.d.a_2();
            mediaMetadata.b = outer.title;
            mediaMetadata.c = "Tidal";
            mediaMetadata.d = trackUrl;
            mediaMetadata.j = false;

            // i indexes trackList2 directly, because that list is converted in the adapter's
            // order.
            DlnaQueueHelper.replaceQueue(mediaMetadata, trackList2, i);
            outer.showLoadingThenDismiss();
        }
    }

    final TracksFragment outer;
}

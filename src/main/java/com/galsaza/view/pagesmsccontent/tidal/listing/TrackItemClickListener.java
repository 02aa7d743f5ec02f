/*
 * Plays the visible tab's tracks when one is tapped. Every track in the adapter becomes an
 * AlbumInfo in a new queue. DlnaQueueHelper.replaceQueue gets that queue, the tapped position and
 * a metadata object. The metadata holds the page title, a fixed source label and a TidalUrls item
 * URL built from the current tab's category id, the fragment type and that tab's loaded count.
 * Nothing happens when the adapter holds no tracks.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.List;

final class TrackItemClickListener implements AdapterView.OnItemClickListener {
   final TidalTrackListFragment fragment;

   TrackItemClickListener(TidalTrackListFragment fragment) {
      this.fragment = fragment;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      List<TidalItem> tracks = this.fragment.trackAdapter.getTracks();
      if(tracks != null && tracks.size() > 0) {
         int length = tracks.size();
         ArrayList<AlbumInfo> queue = new ArrayList<AlbumInfo>();

         for(int i = 0; i < length; ++i) {
            AlbumInfo m = TidalItem.toTrackInfo((TidalItem)tracks.get(i));
            queue.add(m);
         }

         // The queue URL is built from the category and the loaded count of the tab showing.
         String playlistUrl = TidalUrls.getItemUrl("discovery", ((ArtistItem)this.fragment.discoveryItems.get(this.fragment.currentTab)).id, this.fragment.type,
               this.fragment.currentTab == 0 ? this.fragment.firstTabLoaded : this.fragment.currentTab == 1 ? this.fragment.secondTabLoaded : this.fragment.thirdTabLoaded);
         a_2 mediaMetadata = new a_2();
         mediaMetadata.b = this.fragment.title;
         mediaMetadata.c = "Tidal";
         mediaMetadata.d = playlistUrl;
         mediaMetadata.j = false;
         DlnaQueueHelper.replaceQueue(mediaMetadata, queue, position);
         // The fragment's loading indicator is shown and dismissed only after the queue has been
         // handed over.
         this.fragment.showLoadingThenDismiss();
      }

   }
}

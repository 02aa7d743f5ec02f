/*
 * Adapter callback for a track action. It converts the given tracks to AlbumInfo entries in order
 * and hands them, with the position, to showSongList. It then sets up the options menu, with
 * option 0 off, the favorite option refreshed and options 6 and 7 on, and shows it anchored to the
 * list view. A null or empty list does nothing.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import java.util.ArrayList;
import java.util.List;

import com.galsaza.tidal2.TrackClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.TidalItem;

final class TrackLoadCallback implements TrackClickCallback {
   final TidalTrackListFragment fragment;

   TrackLoadCallback(TidalTrackListFragment fragment) {
      this.fragment = fragment;
   }

   public final void onTrackClick(int position, List<TidalItem> tracks) {
      if(tracks != null && tracks.size() > 0) {
         int size = tracks.size();
         ArrayList list = new ArrayList();

         for(int i = 0; i < size; ++i) {
            AlbumInfo _itm = TidalItem.toTrackInfo((TidalItem)tracks.get(i));
            list.add(_itm);
         }

         this.fragment.showSongList(list, position);
         this.fragment.setOption0Enabled(false);
         this.fragment.updateFavoriteOption();
         this.fragment.setOption6Enabled(true);
         this.fragment.setOption7Enabled(true);
         this.fragment.showOptions(this.fragment.listView);
      }
   }
}

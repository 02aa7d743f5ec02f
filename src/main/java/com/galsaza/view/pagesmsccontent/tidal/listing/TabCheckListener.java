/*
 * Switches the track list between its up to three tabs when a radio button is checked. The tab
 * index goes into currentTab first, because loadDiscovery picks the tab's counters from currentTab
 * and DiscoveryLoadCallback records it. A tab that already holds tracks is shown again from its
 * cached list through a posted TrackListUpdater. An empty tab is loaded from offset 0 with its own
 * category. If a load is still running, loadDiscovery ignores the call, and the pending callback
 * makes the load when it finishes.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.widget.RadioGroup;

import com.galsaza.model3.ArtistItem;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
   final TidalTrackListFragment fragment;

   TabCheckListener(TidalTrackListFragment fragment) {
      this.fragment = fragment;
   }

   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      if(checkedId == this.fragment.radioOne.getId()) {
         this.fragment.currentTab = 0;
         if(this.fragment.firstTabTracks != null && this.fragment.firstTabTracks.size() > 0) {
            if(this.fragment.handler3 != null) {
               this.fragment.handler3.post(new TrackListUpdater(this.fragment, this.fragment.firstTabTracks));
            }
         } else {
            ArtistItem item = (ArtistItem)this.fragment.discoveryItems.get(0);
            this.fragment.loadDiscovery(item.id, this.fragment.type, 0);
         }
      } else if(checkedId == this.fragment.radioTwo.getId()) {
         this.fragment.currentTab = 1;
         if(this.fragment.secondTabTracks != null && this.fragment.secondTabTracks.size() > 0) {
            if(this.fragment.handler3 != null) {
               this.fragment.handler3.post(new TrackListUpdater(this.fragment, this.fragment.secondTabTracks));
            }
         } else {
            ArtistItem item = (ArtistItem)this.fragment.discoveryItems.get(1);
            this.fragment.loadDiscovery(item.id, this.fragment.type, 0);
         }
      } else if(checkedId == this.fragment.radioThree.getId() && this.fragment.discoveryItems.size() > 2) {
         this.fragment.currentTab = 2;
         if(this.fragment.thirdTabTracks != null && this.fragment.thirdTabTracks.size() > 0) {
            if(this.fragment.handler3 != null) {
               this.fragment.handler3.post(new TrackListUpdater(this.fragment, this.fragment.thirdTabTracks));
            }
         } else {
            ArtistItem item = (ArtistItem)this.fragment.discoveryItems.get(2);
            this.fragment.loadDiscovery(item.id, this.fragment.type, 0);
         }
      }

   }
}

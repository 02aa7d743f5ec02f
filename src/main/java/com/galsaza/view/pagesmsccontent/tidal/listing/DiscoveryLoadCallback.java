/*
 * Receives the answer to one request made by TidalTrackListFragment.loadDiscovery, which creates a
 * new instance for each request. Every answer clears the fragment's loading flag and completes the
 * refresh. A non-empty batch is then appended to the list of the recorded tab, and that tab's page
 * offset and loaded count are updated. The adapter and empty view are touched only when that tab
 * is still the visible one. If the user switched tabs meanwhile, it starts the load that the
 * switch could not make.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

/**
 * Handles discovery page results for the tab that made the request, not whichever tab is current
 * when the answer arrives.
 */
final class DiscoveryLoadCallback implements TrackListCallback {
   final TidalTrackListFragment fragment;
   /**
    * Index 0 to 2 of the tab that was current when this callback was built; results are filed
    * under it even after a switch.
    */
   final int tab;

   DiscoveryLoadCallback(TidalTrackListFragment fragment) {
      this.fragment = fragment;
      this.tab = fragment.currentTab;
   }

   /**
    * Clears loading so the next loadDiscovery call can run. When handler3 exists, hiding the
    * indicator and showing the empty view are posted through HideLoadingRunnable2, whichever tab
    * is visible.
    */
   public final void onError() {
      this.fragment.loading = false;
      this.fragment.completeRefresh();
      if(this.fragment.handler3 == null) {
         WAApplication.instance.showProgress(this.fragment.getActivity(), false, (String)null);
      } else {
         this.fragment.handler3.post(new HideLoadingRunnable2(this));
      }

   }

   /**
    * The indicator is hidden and loading cleared before any bookkeeping, so the follow-up
    * loadDiscovery call at the end of this method is not ignored.
    */
   public final void onTracksLoaded(String url, int offset, List<TidalItem> tracks) {
      WAApplication.instance.showProgress(this.fragment.getActivity(), false, (String)null);
      this.fragment.loading = false;
      this.fragment.completeRefresh();
      if(this.fragment.handler3 != null) {
         if(this.tab == 0) {
            // A null or empty batch leaves the counters alone and only shows the empty view.
            // Example: a batch of 20 at offset 20 sets firstTabPage to 20 and raises
            // firstTabLoaded from 20 to 40.
            if(tracks != null && tracks.size() > 0) {
               this.showEmptyViewIfCurrent(false);
               this.fragment.firstTabPage = offset;
               this.fragment.firstTabLoaded += tracks.size();
               // The first batch's list object itself becomes the tab's list; later batches are
               // appended to it.
               if(this.fragment.firstTabTracks == null) {
                  this.fragment.firstTabTracks = tracks;
               } else {
                  this.fragment.firstTabTracks.addAll(tracks);
               }

               // Only the visible tab's list is pushed to the adapter; a hidden tab's list waits
               // until TabCheckListener shows it.
               if(this.fragment.handler3 != null && this.tab == this.fragment.currentTab) {
                  this.fragment.handler3.post(new TrackListUpdater(this.fragment, this.fragment.firstTabTracks));
               }
            } else {
               this.showEmptyViewIfCurrent(true);
            }
         } else if(this.tab == 1) {
            if(tracks != null && tracks.size() > 0) {
               this.showEmptyViewIfCurrent(false);
               this.fragment.secondTabPage = offset;
               this.fragment.secondTabLoaded += tracks.size();
               if(this.fragment.secondTabTracks == null) {
                  this.fragment.secondTabTracks = tracks;
               } else {
                  this.fragment.secondTabTracks.addAll(tracks);
               }

               if(this.fragment.handler3 != null && this.tab == this.fragment.currentTab) {
                  this.fragment.handler3.post(new TrackListUpdater(this.fragment, this.fragment.secondTabTracks));
               }
            } else {
               this.showEmptyViewIfCurrent(true);
            }
         } else if(this.tab == 2) {
            if(tracks != null && tracks.size() > 0) {
               this.showEmptyViewIfCurrent(false);
               this.fragment.thirdTabPage = offset;
               this.fragment.thirdTabLoaded += tracks.size();
               if(this.fragment.thirdTabTracks == null) {
                  this.fragment.thirdTabTracks = tracks;
               } else {
                  this.fragment.thirdTabTracks.addAll(tracks);
               }

               if(this.fragment.handler3 != null && this.tab == this.fragment.currentTab) {
                  this.fragment.handler3.post(new TrackListUpdater(this.fragment, this.fragment.thirdTabTracks));
               }
            } else {
               this.showEmptyViewIfCurrent(true);
            }
         }

         if(this.tab != this.fragment.currentTab) {
            // The new tab's own request was dropped while this one ran, so it is made now.
            List<TidalItem> tabTracks = this.fragment.currentTab == 0 ? this.fragment.firstTabTracks : (this.fragment.currentTab == 1 ? this.fragment.secondTabTracks : this.fragment.thirdTabTracks);
            // Runs only when the newly shown tab has no list yet; it loads that tab's category
            // from offset 0.
            if(tabTracks == null) {
               this.fragment.loadDiscovery(this.fragment.discoveryItems.get(this.fragment.currentTab).id, this.fragment.type, 0);
            }
         }
      }

   }

   /**
    * Keeps a late answer for a hidden tab from changing the empty view of the tab on screen.
    */
   private void showEmptyViewIfCurrent(boolean show) {
      if(this.tab == this.fragment.currentTab) {
         this.fragment.showEmptyView(show);
      }
   }
}

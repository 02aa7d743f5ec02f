/*
 * Handles pull gestures on the track list. A pull-down only clears the image cache, ends the
 * refresh indicator and turns off the adapter's scrolling state; it fetches nothing. A pull-up
 * ends the load-more indicator at once and asks loadDiscovery for the current tab's next page. It
 * passes that tab's loaded count as the offset, so a tab holding 40 tracks asks from offset 40.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;
import com.galsaza.model3.ArtistItem;

final class TrackRefreshListener implements f {
   final TidalTrackListFragment fragment;

   TrackRefreshListener(TidalTrackListFragment fragment) {
      this.fragment = fragment;
   }

   // pull-down refresh
   public final void a(PullToRefreshLayout pullToRefreshLayout) {
      if(this.fragment.loadingDialog != null) {
         this.fragment.loadingDialog.clearCache();
      }

      pullToRefreshLayout.refreshCompleted();
      if(this.fragment.trackAdapter != null) {
         this.fragment.trackAdapter.setScrolling(false);
      }

   }

   // pull-up load more
   public final void b(PullToRefreshLayout pullToRefreshLayout) {
      // The indicator closes before the request; loadDiscovery then shows its own progress, or
      // ignores the call while another load runs.
      pullToRefreshLayout.loadmoreCompleted();
      if(this.fragment.currentTab == 0) {
         this.fragment.loadDiscovery(((ArtistItem)this.fragment.discoveryItems.get(0)).id, this.fragment.type, this.fragment.firstTabLoaded);
      } else if(this.fragment.currentTab == 1) {
         this.fragment.loadDiscovery(((ArtistItem)this.fragment.discoveryItems.get(1)).id, this.fragment.type, this.fragment.secondTabLoaded);
      } else if(this.fragment.currentTab == 2) {
         this.fragment.loadDiscovery(((ArtistItem)this.fragment.discoveryItems.get(2)).id, this.fragment.type, this.fragment.thirdTabLoaded);
      }

   }
}

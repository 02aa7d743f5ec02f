/*
 * Hides the tab strip when run; 8 is View.GONE, so the strip also stops taking space.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

final class TabHider implements Runnable {
   final TidalTrackListFragment fragment;

   TabHider(TidalTrackListFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      this.fragment.tabLayout.setVisibility(8);
   }
}

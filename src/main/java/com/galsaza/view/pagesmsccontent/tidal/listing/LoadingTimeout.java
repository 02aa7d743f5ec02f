/*
 * Posted by loadDiscovery with a 20-second delay to dismiss the progress indicator if nothing else
 * has hidden it; the loading flag is left unchanged.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;

final class LoadingTimeout implements Runnable {
   final TidalTrackListFragment fragment;

   LoadingTimeout(TidalTrackListFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      WAApplication.instance.showProgress(this.fragment.getActivity(), false, (String)null);
   }
}

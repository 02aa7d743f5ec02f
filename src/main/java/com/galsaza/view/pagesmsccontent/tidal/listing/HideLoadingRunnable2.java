/*
 * Posted by DiscoveryLoadCallback.onError. It hides the progress indicator and shows the empty
 * view, on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable2 implements Runnable {
   final DiscoveryLoadCallback callback;

   HideLoadingRunnable2(DiscoveryLoadCallback callback) {
      this.callback = callback;
   }

   public final void run() {
      WAApplication.instance.showProgress(this.callback.fragment.getActivity(), false, (String)null);
      this.callback.fragment.showEmptyView(true);
   }
}

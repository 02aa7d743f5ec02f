/*
 * Posted by finishLoading when a tab has nothing more to fetch. It hides the progress indicator,
 * shows the no-more-results message, and clears the loading flag so later loadDiscovery calls are
 * no longer ignored.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class NoResultsRunnable implements Runnable {
   final TidalTrackListFragment fragment;

   NoResultsRunnable(TidalTrackListFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      WAApplication.instance.showProgress(this.fragment.getActivity(), false, (String)null);
      WAApplication.instance.showMessage(this.fragment.getActivity(), this.fragment.resources.getString(R.string.msg_ttpod_search_no_more_results));
      this.fragment.loading = false;
      this.fragment.completeRefresh();
   }
}

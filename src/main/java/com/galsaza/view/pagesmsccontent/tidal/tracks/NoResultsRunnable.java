/*
 * Ends a load that returned nothing more. It closes the progress dialog, shows the no-more-results
 * message, hides the loading view and calls finishLoading on the genre fragment.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class NoResultsRunnable implements Runnable {
    final GenreTracksFragment fragment;

    NoResultsRunnable(GenreTracksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(fragment.getActivity(),
                fragment.resources.getString(R.string.msg_ttpod_search_no_more_results));
        GenreTracksFragment.hideLoading(fragment);
        fragment.finishLoading();
    }
}

/*
 * Receives the answer to a search request whose items go into the fragment's resultsFour list.
 * Whether the request succeeds or fails, isSearching is cleared, completeRefresh is called and the
 * progress dialog is closed. On success the items are appended to resultsFour. On failure the list
 * view is shown again, searchMsgView is hidden and the empty hint is set here. hasDataFour records
 * whether the load returned items, and SearchRefreshListener checks it before moving pageFour
 * forward. The list redraw is posted to the handler as a StationListRefreshTask or a
 * StationListEmptyTask.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.StationListListener;

import java.util.List;

/**
 * Handles one search load for the tab whose results live in resultsFour, and shows them with
 * adapter view type 3.
 */
final class TabFourSearchCallback implements StationListListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onFailure() {
        // Every outcome dismisses the progress dialog and the loading view, so the screen never
        // stays busy after the request ends.
        fragment.isSearching = false;
        // A failure counts as no data, so the next load-more requests the same pageFour offset
        // again instead of skipping a page.
        fragment.hasDataFour = false;
        fragment.completeRefresh();
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.searchMsgView.setVisibility(View.GONE);
        // Results from earlier loads stay in resultsFour after a failure, so the empty hint shows
        // only when nothing at all is held.
        if (null != fragment.resultsFour && fragment.resultsFour.size() > 0) {
            fragment.emptyHintView.setVisibility(View.GONE);
        } else {
            fragment.emptyHintView.setVisibility(View.VISIBLE);
        }
        if (fragment.handler != null) {
            // The adapter work is posted to the handler rather than run here; with no handler the
            // error message and adapter refresh are skipped.
            fragment.handler.post(new StationListEmptyTask(this));
        }
    }

    @Override
    public final void onStationsLoaded(List<SourceItem> list) {
        // isSearching is cleared on success too, even when the answer holds no items.
        fragment.isSearching = false;
        // On success this method does not touch listView, searchMsgView or the empty hint, unlike
        // onFailure.
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);

        fragment.completeRefresh();
        // A null answer and an empty answer both count as no data and add nothing to resultsFour.
        if (list != null && list.size() != 0) {
            // New items are appended, not swapped in, so the list grows across loads until
            // something else clears it.
            fragment.resultsFour.addAll(list);
            fragment.hasDataFour = true;
        } else {
            fragment.hasDataFour = false;
        }
        // Runs even for an empty or null list, so the empty hint and adapter still reflect the
        // current resultsFour.
        if (fragment.handler != null) {
            fragment.handler.post(new StationListRefreshTask(this));
        }
    }

    TabFourSearchCallback(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

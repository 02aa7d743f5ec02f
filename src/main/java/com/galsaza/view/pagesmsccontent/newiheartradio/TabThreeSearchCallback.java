/*
 * Receives the outcome of a station search for the third result tab and brings the fragment's
 * shared fields and views in line with it. Both paths end the pull-to-refresh, hide the progress
 * dialog and clear isSearching. Both then post a task to fragment.handler, which finishes the
 * display after this callback returns. onStationsLoaded appends to resultsThree and sets
 * hasDataThree, while onFailure keeps resultsThree and picks the empty hint from what it holds.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.StationListListener;

import java.util.List;

/**
 * Handles one search load for the tab whose results live in resultsThree, and shows them with
 * adapter view type 2.
 */
final class TabThreeSearchCallback implements StationListListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onFailure() {
        // Unlike the other load callbacks, the views are updated before isSearching is cleared and
        // hasDataThree is cleared.
        fragment.completeRefresh();
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        fragment.listView.setVisibility(android.view.View.VISIBLE);
        fragment.searchMsgView.setVisibility(android.view.View.GONE);
        // Earlier results stay in resultsThree after a failure, so the empty hint shows only when
        // nothing is held.
        if (null != fragment.resultsThree && fragment.resultsThree.size() > 0) {
            fragment.emptyHintView.setVisibility(android.view.View.GONE);
        } else {
            fragment.emptyHintView.setVisibility(android.view.View.VISIBLE);
        }
        fragment.isSearching = false;
        // hasDataThree becomes false here even when resultsThree still holds items from earlier
        // loads.
        fragment.hasDataThree = false;
        if (fragment.handler != null) {
            // The message and adapter redraw are posted; with no handler both are skipped.
            fragment.handler.post(new AlbumListEmptyTask(this));
        }
    }

    @Override
    public final void onStationsLoaded(List<SourceItem> list) {
        fragment.isSearching = false;
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);

        fragment.completeRefresh();
        // A null list counts as empty; resultsThree must already exist when items arrive, as
        // addAll is called on it directly.
        if (list != null && list.size() != 0) {
            // Items are appended, so the list grows across loads until cleared elsewhere.
            fragment.resultsThree.addAll(list);
            fragment.hasDataThree = true;
        } else {
            fragment.hasDataThree = false;
        }

        // Runs even for an empty list so the empty hint and adapter match resultsThree.
        if (fragment.handler != null) {
            fragment.handler.post(new AlbumListRefreshTask(this));
        }
    }

    TabThreeSearchCallback(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }

}

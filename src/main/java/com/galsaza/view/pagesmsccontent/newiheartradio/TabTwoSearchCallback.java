/*
 * Receives the outcome of a station search for the second result tab and updates the fragment's
 * shared fields and views to match. onFailure clears the flags first, then shows the list, hides
 * the search message and chooses the empty hint from what resultsTwo still holds. onStationsLoaded
 * appends the new items instead. Either path ends by posting a task to fragment.handler, so the
 * adapter work runs after this callback returns.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.StationListListener;

import java.util.List;

/**
 * Handles one search load for the tab whose results live in resultsTwo, and shows them with
 * adapter view type 1.
 */
final class TabTwoSearchCallback implements StationListListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onFailure() {
        // Every outcome dismisses the progress dialog and the loading view, so the screen never
        // stays busy after the request ends.
        fragment.isSearching = false;
        // hasDataTwo is cleared even when earlier items remain in resultsTwo, so the flag reflects
        // only this load.
        fragment.hasDataTwo = false;
        fragment.completeRefresh();
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.searchMsgView.setVisibility(View.GONE);
        // Results from earlier loads stay in resultsTwo after a failure, so the empty hint shows
        // only when nothing is held.
        if (null != fragment.resultsTwo && fragment.resultsTwo.size() > 0) {
            fragment.emptyHintView.setVisibility(View.GONE);
        } else {
            fragment.emptyHintView.setVisibility(View.VISIBLE);
        }
        if (fragment.handler != null) {
            // The message and adapter redraw are posted; with no handler both are skipped.
            fragment.handler.post(new ArtistListEmptyTask(this));
        }
    }

    @Override
    public final void onStationsLoaded(List<SourceItem> list) {
        fragment.isSearching = false;
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);

        fragment.completeRefresh();
        // A null list counts as empty; resultsTwo must be non-null when items arrive, as addAll is
        // called on it without a check.
        if (list != null && list.size() != 0) {
            // Items are appended, so the list grows across loads until cleared elsewhere.
            fragment.resultsTwo.addAll(list);
            fragment.hasDataTwo = true;
        } else {
            fragment.hasDataTwo = false;
        }
        // Runs even for an empty list so the empty hint and adapter match resultsTwo.
        if (fragment.handler != null) {
            fragment.handler.post(new ArtistListRefreshTask(this));
        }
    }

    TabTwoSearchCallback(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

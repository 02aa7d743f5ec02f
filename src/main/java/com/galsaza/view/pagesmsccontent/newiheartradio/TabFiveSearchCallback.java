/*
 * Receives the answer to a search request whose items go into the fragment's resultsFive list.
 * Both outcomes clear isSearching, call completeRefresh and close the progress dialog. A success
 * appends the items. A failure also shows listView again, hides searchMsgView and sets the empty
 * hint. hasDataFive records whether the load brought items, and SearchRefreshListener reads it to
 * decide whether pageFive advances. The redraw is posted to the handler as a PlaylistRefreshTask
 * or a PlaylistEmptyTask.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.StationListListener;

import java.util.List;

/**
 * Handles one search load for the tab whose results live in resultsFive, and shows them with
 * adapter view type 4.
 */
final class TabFiveSearchCallback implements StationListListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onFailure() {
        // Every outcome dismisses the progress dialog and the loading view, so the screen never
        // stays busy after the request ends.
        fragment.isSearching = false;
        // A failed load counts as no data, so the next load-more asks for the same pageFive offset
        // again.
        fragment.hasDataFive = false;
        fragment.completeRefresh();
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.searchMsgView.setVisibility(View.GONE);
        // Earlier results stay in resultsFive after a failure, so the empty hint shows only when
        // nothing is held.
        if (null != fragment.resultsFive && fragment.resultsFive.size() > 0) {
            fragment.emptyHintView.setVisibility(View.GONE);
        } else {
            fragment.emptyHintView.setVisibility(View.VISIBLE);
        }
        if (fragment.handler != null) {
            // The message and adapter redraw are posted; with no handler both are skipped.
            fragment.handler.post(new PlaylistEmptyTask(this));
        }
    }

    @Override
    public final void onStationsLoaded(List<SourceItem> list) {
        // isSearching is cleared first on success too, whether or not any items arrived.
        fragment.isSearching = false;
        // Unlike onFailure, this method leaves listView, searchMsgView and the empty hint as they
        // are.
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);

        fragment.completeRefresh();
        // A null answer and an empty answer are handled the same way.
        if (list != null && list.size() != 0) {
            // Items are appended, so the list grows across loads until cleared elsewhere.
            fragment.resultsFive.addAll(list);
            fragment.hasDataFive = true;
        } else {
            fragment.hasDataFive = false;
        }
        // Runs even for an empty list so the empty hint and adapter match resultsFive.
        if (fragment.handler != null) {
            fragment.handler.post(new PlaylistRefreshTask(this));
        }
    }

    TabFiveSearchCallback(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

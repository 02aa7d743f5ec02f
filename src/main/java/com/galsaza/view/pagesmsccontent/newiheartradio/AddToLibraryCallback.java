/*
 * Listener for station-list answers that acts only while the fragment's currentTab is 4. Each
 * answer, success or failure, adds one to the fragment's shared offset counter. When that counter
 * reaches the size of resultsFive, which TabFiveSearchCallback fills, the progress dialog is
 * closed. A successful answer also sets the empty hint from resultsFive and posts a PagedMergeTask
 * carrying this callback and the received list.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;
import com.galsaza.app.WAApplication;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.StationListListener;

import java.util.List;

/**
 * Counts the answers of per-item follow-up loads for tab 4; a reply that comes after the user has
 * left that tab is ignored.
 */
final class AddToLibraryCallback implements StationListListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onFailure() {
        if (fragment.currentTab == 4) {
            // Failures count too, so the progress closes once offset reaches resultsFive.size();
            // with 5 items, the fifth answer of any kind closes it.
            fragment.offset = 1 + fragment.offset;
            // The handler check comes first, so without a handler the dialog stays open even after
            // the last answer.
            if (fragment.handler != null && fragment.offset >= fragment.resultsFive.size()) {
                WAApplication.instance.showProgress(fragment.getActivity(), false, null);
            }
        }
    }

    @Override
    public final void onStationsLoaded(List<SourceItem> list) {
        // Answers that arrive while another tab is shown change nothing, not even offset.
        if (fragment.currentTab == 4) {
            // Each answer, success or not, moves offset on by one.
            fragment.offset = 1 + fragment.offset;
            if (fragment.handler != null) {
                if (fragment.offset >= fragment.resultsFive.size()) {
                    WAApplication.instance.showProgress(fragment.getActivity(), false, null);
                }
                // The empty hint shows when resultsFive is empty and hides otherwise.
                if (fragment.resultsFive == null || fragment.resultsFive.size() <= 0) {
                    fragment.emptyHintView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyHintView.setVisibility(View.GONE);
                }
                // The received list is not merged here; it is handed to PagedMergeTask together
                // with this callback.
                if (fragment.handler != null) {
                    fragment.handler.post(new PagedMergeTask(this, list));
                }
            }
        }
    }

    AddToLibraryCallback(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.StationListListener;

import java.util.List;

/**
 * Counts the answers of per-item follow-up loads for tab 4; a reply that comes after the user has
 * left that tab is ignored.
 */
final class PagedLoadCallback implements StationListListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onFailure() {
        if (fragment.currentTab == 4) {
            // Failures count too, so the progress closes once offset reaches resultsFive.size();
            // with 5 items, the fifth answer of any kind closes it.
            fragment.offset = 1 + fragment.offset;
            if (fragment.handler != null && fragment.offset >= fragment.resultsFive.size()) {
                WAApplication.instance.showProgress(fragment.getActivity(), false, null);
            }
        }
    }

    @Override
    public final void onStationsLoaded(List<SourceItem> list) {
        if (fragment.currentTab == 4) {
            // Each answer, success or not, moves offset on by one.
            fragment.offset = 1 + fragment.offset;
            if (fragment.handler != null) {
                if (fragment.offset >= fragment.resultsFive.size()) {
                    WAApplication.instance.showProgress(fragment.getActivity(), false, null);
                }
                // access$7400 runs when resultsFive is empty and access$7500 otherwise.
                if (fragment.resultsFive == null || fragment.resultsFive.size() <= 0) {
                    IHeartRadioSearchFragment.access$7400(fragment);
                } else {
                    IHeartRadioSearchFragment.access$7500(fragment);
                }
                if (fragment.handler != null) {
                    fragment.handler.post(new PagedMergeTask(this, list));
                }
            }
        }
    }

    PagedLoadCallback(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}

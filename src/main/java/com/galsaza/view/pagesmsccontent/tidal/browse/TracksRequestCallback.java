/*
 * Each instance fixes requestTab when it is built, so a late reply is filed under the tab that
 * asked for it even after a tab switch. That tab's list and counters are updated either way, but
 * the empty view and the adapter change only while that tab is still showing. Both reply paths
 * first clear loading and call completeRefresh, so another request can start.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

/**
 * Receives fetch results for RisingTracksFragment. Results go to the tab that was current when the
 * callback was created for the request.
 */
final class TracksRequestCallback implements TrackListCallback
{
    final RisingTracksFragment fragment;
    /**
     * Taken from currentTab at construction and never changed afterwards.
     */
    final int requestTab;

    TracksRequestCallback(RisingTracksFragment that)
    {
        fragment = that;
        requestTab = that.currentTab;
    }

    @Override
    public void onError()
    {
        // Clearing loading allows the user to retry; the fragment's counters are left as they
        // were.
        fragment.loading = false;
        fragment.completeRefresh();
        if (fragment.handler12 == null)
            WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        else
            fragment.handler12.post(new DismissLoadingRunnable2(this));
    }

    @Override
    public void onTracksLoaded(String paramString, int paramInt, List<TidalItem> paramList)
    {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        fragment.loading = false;
        fragment.completeRefresh();

        // Without a handler, the reply is dropped after the flags are cleared.
        if (fragment.handler12 == null)
        {
            return;
        }
        if (requestTab == 0)
            if (paramList != null && paramList.size() > 0)
            {
                if (fragment.currentTab == requestTab)
                    fragment.showEmptyView(false);
                // The next loadTracks compares this value with firstTabCount to decide whether
                // everything is already loaded.
                fragment.firstTabPage = paramInt;
                RisingTracksFragment saveFragment = fragment;
                // Example: two replies of 20 items give a count of 40. If the second reply
                // reported 40, Page then equals Count, and the next load-more ends with the
                // no-more-results message.
                saveFragment.firstTabCount += paramList.size();
                // The first page keeps the reply's own list object; later pages are appended into
                // that same list.
                if (fragment.firstTabTracks == null)
                    fragment.firstTabTracks = paramList;
                else
                    fragment.firstTabTracks.addAll(paramList);
                // Posted only while this tab is showing; otherwise the stored list is shown when
                // the user switches back.
                if (fragment.handler12 != null && fragment.currentTab == requestTab)
                    fragment.handler12.post(new UpdateAdapterRunnable2(fragment, fragment.firstTabTracks));
            } else
            {
                // An empty reply leaves the counters unchanged, so the next load-more retries the
                // same offset.
                if (fragment.currentTab == requestTab)
                    fragment.showEmptyView(true);
            }
        else if (requestTab == 1)
            if (paramList != null && paramList.size() > 0)
            {
                // Same steps as for tab 0, applied to the second tab's fields.
                if (fragment.currentTab == requestTab)
                    fragment.showEmptyView(false);
                fragment.secondTabPage = paramInt;
                RisingTracksFragment saveFragment = fragment;
                saveFragment.secondTabCount += paramList.size();
                if (fragment.secondTabTracks == null)
                    fragment.secondTabTracks = paramList;
                else
                    fragment.secondTabTracks.addAll(paramList);
                if (fragment.handler12 != null && fragment.currentTab == requestTab)
                    fragment.handler12.post(new UpdateAdapterRunnable2(fragment, fragment.secondTabTracks));
            } else
            {
                if (fragment.currentTab == requestTab)
                    fragment.showEmptyView(true);
            }
        else if (requestTab == 2)
            if (paramList != null && paramList.size() > 0)
            {
                // Same steps as for tab 0, applied to the third tab's fields; a requestTab outside
                // 0 to 2 drops the reply.
                if (fragment.currentTab == requestTab)
                    fragment.showEmptyView(false);
                fragment.thirdTabPage = paramInt;
                RisingTracksFragment saveFragment = fragment;
                saveFragment.thirdTabCount += paramList.size();
                if (fragment.thirdTabTracks == null)
                    fragment.thirdTabTracks = paramList;
                else
                    fragment.thirdTabTracks.addAll(paramList);
                if (fragment.handler12 != null && fragment.currentTab == requestTab)
                    fragment.handler12.post(new UpdateAdapterRunnable2(fragment, fragment.thirdTabTracks));
            } else
            {
                if (fragment.currentTab == requestTab)
                    fragment.showEmptyView(true);
            }
    }
}

/*
 * Applies the result of one page request made by TidalListFragment.requestPage. It clears the
 * loading flag and the refresh state, then appends the new items to the list of the tab the
 * request was for. It then posts an AdapterUpdateRunnable so the adapter shows the whole list. The
 * per-tab page and loaded count it updates are what requestPage and the pull-up handler read to
 * pick the next offset and to detect that nothing more is available.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

/**
 * Handles one page for the tab that was current when the callback was created; a tab switch during
 * the request discards the result and loads the new tab if it has nothing yet.
 */
final class LoadMoreCallback implements TrackListCallback {
    final TidalListFragment owner;
    /**
     * The tab index is captured at construction, which is why requestPage builds a fresh callback
     * for each request instead of reusing one.
     */
    private final int tab;

    LoadMoreCallback(TidalListFragment owner){
        this.owner = owner;
        this.tab = owner.currentTab;
    }

    @Override
    public void onError() {
        // Clearing isLoading lets the next requestPage call through; without it, every later load
        // would be ignored.
        owner.isLoading = false;
        owner.completeRefresh();
        if (owner.handler2 == null) {
            WAApplication.instance.showProgress(owner.getActivity(), false,
                    null);
        } else {
            // Hiding the progress and showing the empty view are deferred to handler2 when it
            // exists; with no handler, only the progress is hidden.
            owner.handler2.post(new HideLoadingAfterLoadRunnable(this));
        }

    }

    @Override
    public void onTracksLoaded(String category, int page,
            List<TidalItem> itemList) {
        WAApplication.instance.showProgress(owner.getActivity(), false,
                null);
        // isLoading is cleared before the stale-tab branch below calls requestPage, which would
        // otherwise return without loading.
        owner.isLoading = false;
        owner.completeRefresh();

        // Results are applied only while handler2 exists and the requesting tab is still current.
        if (owner.handler2 != null && owner.currentTab == tab) {
            if (owner.currentTab == 0) {
                if (itemList != null && itemList.size() > 0) {
                    owner.showEmptyView(false);
                    owner.tabOnePage = page;
                    // Example: pages of 20 and then 20 items leave tabOneLoadedCount at 40, which
                    // the next pull-up passes as the offset.
                    owner.tabOneLoadedCount += itemList.size();
                    if (owner.tabOneItems == null) {
                        // The first page's list becomes the tab list itself, and later pages are
                        // appended to it, so the adapter, which is handed this same list, sees it
                        // grow.
                        owner.tabOneItems = itemList;
                    } else {
                        owner.tabOneItems.addAll(itemList);
                    }
                    if (owner.handler2 != null) {
                        owner.handler2.post(new AdapterUpdateRunnable(owner, owner.tabOneItems));
                    }
                } else {
                    // A null or empty page leaves the stored items and counters untouched.
                    owner.showEmptyView(true);
                }
            } else if (owner.currentTab == 1) {
                if (itemList != null && itemList.size() > 0) {
                    owner.showEmptyView(false);
                    owner.tabTwoPage = page;
                    owner.tabTwoLoadedCount += itemList.size();
                    if (owner.tabTwoItems == null) {
                        owner.tabTwoItems = itemList;
                    } else {
                        owner.tabTwoItems.addAll(itemList);
                    }

                    if (owner.handler2 != null) {
                        owner.handler2.post(new AdapterUpdateRunnable(owner, owner.tabTwoItems));
                    }
                } else {
                    owner.showEmptyView(true);
                }
            } else if (owner.currentTab == 2) {
                if (itemList != null && itemList.size() > 0) {
                    owner.showEmptyView(false);
                    owner.tabThreePage = page;
                    owner.tabThreeLoadedCount += itemList.size();
                    if (owner.tabThreeItems == null) {
                        owner.tabThreeItems = itemList;
                    } else {
                        owner.tabThreeItems.addAll(itemList);
                    }
                    if (owner.handler2 != null) {
                        owner.handler2.post(new AdapterUpdateRunnable(owner, owner.tabThreeItems));
                    }
                } else {
                    owner.showEmptyView(true);
                }
            }
        } else if (owner.handler2 != null) {
            // The new tab's own request was dropped while this one ran, so it is made now.
            List<TidalItem> tabItems = owner.currentTab == 0 ? owner.tabOneItems : (owner.currentTab == 1 ? owner.tabTwoItems : owner.tabThreeItems);
            if (tabItems == null) {
                owner.requestPage(owner.filteredItems.get(owner.currentTab).id, owner.category, 0);
            }
        }

    }
}

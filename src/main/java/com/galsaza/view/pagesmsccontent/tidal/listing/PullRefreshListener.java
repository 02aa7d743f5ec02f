/*
 * Drives the list fragment's pull gestures. A pull-down clears the image cache and ends the
 * refresh at once without reloading. A pull-up ends its own animation and asks requestPage for the
 * current tab's next page.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;
import com.galsaza.model3.ArtistItem;

final class PullRefreshListener implements f {
    final TidalListFragment owner;

    PullRefreshListener(TidalListFragment owner){
        this.owner = owner;
    }

    @Override
    public void a(PullToRefreshLayout pullToRefreshLayout) {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.clearCache();
        }

        pullToRefreshLayout.refreshCompleted();
        if (owner.listAdapter != null) {
            owner.listAdapter.setScrolling(false);
        }
    }

    @Override
    public void b(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();

        // The offset is the count already loaded for that tab, for example 40 after two pages of
        // 20, so the next page follows on; requestPage ignores the call while another load is
        // running.
        if (owner.currentTab == 0) {
            ArtistItem firstItem = owner.filteredItems.get(0);
            owner.requestPage(firstItem.id, owner.category,
                    owner.tabOneLoadedCount);
        } else if (owner.currentTab == 1) {
            ArtistItem secondItem = owner.filteredItems.get(1);
            owner.requestPage(secondItem.id, owner.category,
                    owner.tabTwoLoadedCount);
        } else if (owner.currentTab == 2) {
            ArtistItem thirdItem = owner.filteredItems.get(2);
            owner.requestPage(thirdItem.id, owner.category,
                    owner.tabThreeLoadedCount);
        }
    }
}

/*
 * Connects the pull-to-refresh layout to TidalBrowseFragment, marking each gesture complete right
 * away and leaving the actual work to the fragment.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

final class PullRefreshListener implements f {

    // pull down: refresh
    @Override
    public final void a(PullToRefreshLayout view) {
        // Pulling down only drops cached images; no list data is reloaded.
        if (owner.loader != null) {
            owner.loader.clearCache();
        }
        view.refreshCompleted();
        if (owner.adapter != null) {
            owner.adapter.setScrolling(false);
        }
    }

    // pull up: load the next page of the selected tab
    @Override
    public final void b(PullToRefreshLayout view) {
        // The offset passed is the tab's loaded count, so the request continues after the items
        // already held; items must have an entry at the selected index.
        view.loadmoreCompleted();
        if (owner.selectedTab == 0) {
            owner.loadItems(owner.items.get(0).id, owner.category, owner.loaded0);
        } else if (owner.selectedTab == 1) {
            owner.loadItems(owner.items.get(1).id, owner.category, owner.loaded1);
        } else if (owner.selectedTab == 2) {
            owner.loadItems(owner.items.get(2).id, owner.category, owner.loaded2);
        }
    }

    PullRefreshListener(TidalBrowseFragment parentFrag) {
        super();
        owner = parentFrag;
    }

    final TidalBrowseFragment owner;
}

/*
 * Pull-to-refresh listener for TracksFragment. A pull down reloads no data: it clears the image
 * cache, ends the refresh at once and clears the adapter's scrolling flag. Load more ends its
 * animation right away and asks loadGenres for the current tab's next page, using that tab's entry
 * id and count as the offset.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.model3.ArtistItem;

final class PullRefreshListener2 implements com.pulltolist.pulltorefresh.OnRefreshListener {

    PullRefreshListener2(TracksFragment tracksfragment) {
    	outer = tracksfragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    	if (outer.loadingHelper != null)
    		outer.loadingHelper.clearCache();
    	// Completed right away, because a pull down starts no request.
    	pullToRefreshLayout.refreshCompleted();
    	if (outer.adapter != null)
    		outer.adapter.setScrolling(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();
        // The offset passed is the tab's loaded count; items must hold at least tabIndex+1 entries.
        if (outer.tabIndex == 0) {
            outer.loadGenres(((ArtistItem) outer.items.get(0)).id, outer.type, outer.firstCount);
        } else if (outer.tabIndex == 1) {
            outer.loadGenres(((ArtistItem) outer.items.get(1)).id, outer.type, outer.secondCount);
        } else if (outer.tabIndex == 2) {
            outer.loadGenres(((ArtistItem) outer.items.get(2)).id, outer.type, outer.thirdCount);
        }
    }

    final TracksFragment outer;
}

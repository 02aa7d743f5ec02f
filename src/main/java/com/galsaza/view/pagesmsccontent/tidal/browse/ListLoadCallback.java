/*
 * Receives the item list for RisingMainFragment. A non-empty result is stored in sourceItems and
 * passed to loadSections. An empty result or an error dismisses progress and shows the empty view,
 * and the error case does this through a ListLoadErrorRunnable posted on handler13.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.ArtistItem;
import com.galsaza.tidal.ItemListCallback;

import java.util.List;

final class ListLoadCallback implements ItemListCallback{

    @Override
    public final void onError() {
        // A null handler13 means nothing can be posted, so only the progress indicator is
        // dismissed.
        if (owner.handler13 == null) {
            WAApplication.instance.showProgress(owner.getActivity(), false, null);
            return;
        }

        owner.handler13.post(new ListLoadErrorRunnable(this));
    }

    @Override
    public final void onItemsLoaded(List<ArtistItem> items) {
        if (owner.handler13 == null) {
            WAApplication.instance.showProgress(owner.getActivity(), false, null);
            return;
        }

        if (items != null && items.size() > 0) {
            owner.showEmptyView(false);
            owner.sourceItems = items;

            owner.loadSections(items);
        } else {
            WAApplication.instance.showProgress(owner.getActivity(), false, null);
            owner.showEmptyView(true);
        }
    }

    ListLoadCallback(RisingMainFragment parent) {
        owner = parent;
    }

    final RisingMainFragment owner;

}

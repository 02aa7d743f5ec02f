/*
 * Applies a loaded list of sections to the callback's owning fragment, storing and rendering it,
 * or shows the empty view.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import java.util.List;

final class ListLoadedRunnable implements Runnable {

    final FeaturedSectionsCallback callback;
    final List items;

    @Override
    public final void run()
    {
        // A null list and an empty list both take the empty-view branch.
        if(items != null && items.size() > 0)
        {
            callback.owner.showEmptyView(false);
            callback.owner.sections = items;
            callback.owner.loadSections(items);
        } else
        {
            callback.owner.showEmptyView(true);
        }
    }

    ListLoadedRunnable(FeaturedSectionsCallback listloadcallback, List list)
    {
        callback = listloadcallback;
        items = list;
    }
}

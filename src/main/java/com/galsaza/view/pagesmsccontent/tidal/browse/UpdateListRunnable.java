/*
 * Gives the browse adapter a tab's list and refreshes it; data holds the caller's list object
 * itself, not a copy.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import java.util.List;

final class UpdateListRunnable implements Runnable {

    @Override
    public final void run() {
        owner.adapter.setData(data);
        owner.adapter.notifyDataSetChanged();
    }

    UpdateListRunnable(TidalBrowseFragment parent, List items) {
        owner = parent;
        data = items;
    }

    final TidalBrowseFragment owner;
    final List data;
}

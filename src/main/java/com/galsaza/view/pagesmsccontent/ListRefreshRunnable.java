/*
 * Replaces the fragment's list contents with the given items. Before that, it saves master names
 * from the current sorted items, and afterwards it resumes master playback.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.DeviceItem;

import java.util.List;

final class ListRefreshRunnable implements Runnable {
    final DeviceChooserFragment fragment;
    final List items;

    ListRefreshRunnable(DeviceChooserFragment fragment2, List list) {
        this.fragment = fragment2;
        this.items = list;
    }

    @Override
    public final void run() {
        List<DeviceItem> allItems = this.fragment.adapter.getSortedItems();
        // Existing row views are removed without requesting a layout; notifyDataSetChanged below
        // has the list rebuild them from the new items.
        this.fragment.dragListView.removeAllViewsInLayout();
        DeviceChooserFragment.saveMasterNames(allItems);
        this.fragment.adapter.setItems(this.items);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.resumeMasterPlayback();
    }
}

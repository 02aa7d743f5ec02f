/*
 * Runnable that swaps the fragment's list contents for the supplied items. It first saves master
 * names from the current sorted items and then resumes master playback.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.DeviceItem;

import java.util.List;

final class ListRefreshTask implements Runnable {
    final DeviceChooserFragment fragment;
    final List items;

    ListRefreshTask(DeviceChooserFragment fragment2, List list) {
        this.fragment = fragment2;
        this.items = list;
    }

    @Override
    public final void run() {
        List<DeviceItem> allItems = this.fragment.adapter.getSortedItems();
        // Rows are cleared before the new items are set, so none of the old row views is shown
        // after the notify below.
        this.fragment.dragListView.removeAllViewsInLayout();
        DeviceChooserFragment.saveMasterNames(allItems);
        this.fragment.adapter.setItems(this.items);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.resumeMasterPlayback();
    }
}

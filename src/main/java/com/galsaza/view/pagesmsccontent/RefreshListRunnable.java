/*
 * Replaces the device list shown by DeviceChooserFragment with a new set of items and then resumes
 * master playback.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.SortViewAdapter;
import com.galsaza.model.DeviceItem;

import java.util.List;

final class RefreshListRunnable implements Runnable {

    final DeviceChooserFragment owner;

    final List items;

    @Override
    public final void run() {
        // The sorted items are read and handed to saveMasterNames before adapter.items is cleared,
        // so the saved names come from the list being replaced.
        List<DeviceItem> ds = owner.adapter.getSortedItems();
        owner.dragListView.removeAllViewsInLayout();
        DeviceChooserFragment.saveMasterNames(ds);
        SortViewAdapter adapter = owner.adapter;
        List newItems = items;
        adapter.items.clear();
        // A null list leaves the adapter empty.
        if (newItems != null) {
            adapter.items.addAll(newItems);
        }
        adapter.notifyDataSetChanged();
        owner.adapter.notifyDataSetChanged();
        owner.resumeMasterPlayback();
    }

    RefreshListRunnable(DeviceChooserFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

}

/*
 * Re-sorts the fragment's current items and rebinds the list with them. It saves master names from
 * that sorted list first and resumes master playback afterwards.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.galsaza.model.DeviceItem;

import java.util.List;

final class ReloadDataRunnable implements Runnable {
    final DeviceChooserFragment fragment;

    ReloadDataRunnable(DeviceChooserFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void run() {
        Log.i(DeviceChooserFragment.TAG, "reloadData");
        List<DeviceItem> allItems = this.fragment.adapter.getSortedItems();
        // Old row views are removed so the notify below rebuilds every row from the re-sorted
        // items.
        this.fragment.dragListView.removeAllViewsInLayout();
        DeviceChooserFragment.saveMasterNames(allItems);
        this.fragment.adapter.setItems(allItems);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.resumeMasterPlayback();
    }
}

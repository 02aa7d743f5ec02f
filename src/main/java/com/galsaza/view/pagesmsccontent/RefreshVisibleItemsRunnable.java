/*
 * Rebinds the visible list rows whose view holder belongs to the given uuid, using current data
 * from the master cache or, when the master cache has none, from the slave cache. It walks
 * positions from the first to the last visible one and matches on the tag of each row's first
 * child.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.view.ViewGroup;

import com.galsaza.adapter.MediaViewHolder;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.SlaveDeviceCache;

final class RefreshVisibleItemsRunnable implements Runnable {
    final DeviceChooserFragment fragment;
    final String uuid;

    RefreshVisibleItemsRunnable(DeviceChooserFragment deviceChooserFragment, String str) {
        this.fragment = deviceChooserFragment;
        this.uuid = str;
    }

    @Override
    public final void run() {
        int first = this.fragment.dragListView.getFirstVisiblePosition();
        int last = this.fragment.dragListView.getLastVisiblePosition();
        // child views are indexed from the first visible position
        int offset = first;
        // Position first maps to child index first minus offset, so visible positions 4 to 7 read
        // children 0 to 3.
        while (first <= last) {
            // An exception from one row is caught below, and the loop moves on to the next
            // position.
            try {
                ViewGroup vg = (ViewGroup) this.fragment.dragListView.getChildAt(first - offset);
                // A missing row or inner view ends the whole scan instead of skipping to the next
                // row.
                if (vg == null) {
                    return;
                }
                View v = vg.getChildAt(0);
                if (v == null) {
                    return;
                }
                if (v.getTag() instanceof MediaViewHolder) {
                    MediaViewHolder viewHolder = (MediaViewHolder) v.getTag();
                    // Every visible row that matches is rebound, not only the first.
                    if (viewHolder != null && viewHolder.deviceKey.equals(this.uuid)) {
                        DeviceItem deviceItem = MasterDeviceCache.getInstance().getDevice(this.uuid);
                        if (deviceItem == null) {
                            deviceItem = SlaveDeviceCache.getInstance().getSlave(this.uuid);
                        }
                        if (deviceItem != null) {
                            this.fragment.adapter.bindViewHolder(viewHolder, deviceItem);
                        }
                    }
                }
            } catch (Exception e) {
            }
            first++;
        }
    }
}

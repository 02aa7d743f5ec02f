/*
 * Handles a row tap in TabTidalMgtActivity's list. It records the tapped position and the
 * adapter's item at that position, then calls addTrackToSelectedPlaylist, which works from that
 * selection. Taps before the adapter exists are ignored.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model3.TidalItem;

final class TidalItemClickListener implements AdapterView.OnItemClickListener {
 
    TidalItemClickListener(TabTidalMgtActivity activity) {
        super();
        this.activity = activity;
    }
 
    private TabTidalMgtActivity activity = null;
 
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
            long arg3) {
        if (activity.adapter != null) {
            activity.selectedIndex = position;
            // Assumes the adapter's items are TidalItem objects.
            activity.selectedItem = (TidalItem) activity.adapter.getItems().get(position);
            activity.addTrackToSelectedPlaylist();
        }
    }
 
}

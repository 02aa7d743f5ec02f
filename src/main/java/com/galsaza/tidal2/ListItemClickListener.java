/*
 * Forwards a tap on a row of a track section's nested list to the home adapter's tidalListener,
 * with the row position and the section's title.
 */
package com.galsaza.tidal2;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model3.TidalCollection;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final TidalHomeAdapter owner;
    private final TidalCollection item;

    ListItemClickListener(TidalHomeAdapter paramAdapter, TidalCollection data) {
        owner = paramAdapter;
        item = data;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong)
    {
        // The listener is read when the tap happens, so one set after binding still gets it; a
        // null tidalListener drops the tap.
        if (owner.tidalListener != null)
            owner.tidalListener.onItemPicked(position, item.title);
    }
}

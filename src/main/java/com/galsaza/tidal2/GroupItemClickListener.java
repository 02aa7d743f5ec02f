/*
 * Forwards a tap on a cell of a section's nested grid to the home adapter's itemListener, with the
 * tapped position and the section's title.
 */
package com.galsaza.tidal2;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model3.TidalCollection;

final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    private final TidalHomeAdapter owner;
    private final TidalCollection item;

    GroupItemClickListener(TidalHomeAdapter paramAdapter, TidalCollection data) {
        owner = paramAdapter;
        item = data;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong)
    {
        // The listener is read when the tap happens, so one set after binding still gets it; with
        // none set, the tap is dropped.
        if (owner.itemListener != null)
            owner.itemListener.onItemPicked(position, item.title);
    }
}

/*
 * Forwards a click on a track section's more button to the home adapter's tidalListener, passing
 * the whole section collection.
 */
package com.galsaza.tidal2;

import android.view.View;

import com.galsaza.model3.TidalCollection;

final class ListMoreClickListener implements View.OnClickListener {
    private final TidalHomeAdapter owner;
    private final int position;
    private final TidalCollection item;

    ListMoreClickListener(TidalHomeAdapter paramAdapter, int offset, TidalCollection data) {
        owner = paramAdapter;
        position = offset;
        item = data;
    }

    public void onClick(View paramView)
    {
        // The listener is read when the click happens; while tidalListener is null, the click does
        // nothing.
        if (owner.tidalListener != null)
            owner.tidalListener.onMoreClicked(item);
    }
}

/*
 * Forwards a click on a grid section's more button to the home adapter's itemListener, passing the
 * whole section collection.
 */
package com.galsaza.tidal2;

import android.view.View;

import com.galsaza.model3.TidalCollection;

final class GroupMoreClickListener implements View.OnClickListener {
    private final TidalHomeAdapter owner;
    private final int position;
    private final TidalCollection item;

    GroupMoreClickListener(TidalHomeAdapter paramAdapter, int offset, TidalCollection data) {
        owner = paramAdapter;
        position = offset;
        item = data;
    }

    public void onClick(View paramView)
    {
        // The listener is read when the click happens; while itemListener is null, the click does
        // nothing.
        if (owner.itemListener != null)
            owner.itemListener.onMoreClicked(item);
    }
}

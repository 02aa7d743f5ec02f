/*
 * Forwards a track row's more-button click to the owning adapter's listener, with the row position
 * and that adapter's items list.
 */
package com.galsaza.tidal2;

import android.view.View;

final class TidalMyMusicMoreClickListener implements View.OnClickListener {
    private final TidalMyMusicTracksAdapter owner;
    private final int position;

    TidalMyMusicMoreClickListener(TidalMyMusicTracksAdapter paramAdapter, int offset) {
        owner = paramAdapter;
        position = offset;
    }

    public void onClick(View paramView)
    {
        // Both listener and items are read when the click happens, so a later setPage changes
        // which list is passed and what the position refers to.
        if (owner.listener != null)
            owner.listener.onMoreClicked(position, owner.items);
    }

}

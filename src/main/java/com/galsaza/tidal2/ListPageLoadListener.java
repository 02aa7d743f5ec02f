package com.galsaza.tidal2;

import com.galsaza.model3.TidalItem;

import java.util.List;

/**
 * Relays a nested track list's more-button events (position and list) to the home adapter's
 * tidalListener when one is set.
 */
final class ListPageLoadListener implements PageLoadListener {
    private final TidalHomeAdapter owner;

    ListPageLoadListener(TidalHomeAdapter paramAdapter) {
        owner = paramAdapter;
    }

    @Override
    public void onPageLoaded(int type, List<TidalItem> items)
    {
        if (owner.tidalListener != null)
            owner.tidalListener.onPageLoaded(type, items);
    }

}

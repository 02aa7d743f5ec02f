/*
 * One-method callback through which TidalTrackListAdapter passes a tapped row's position and its
 * current item list.
 */
package com.galsaza.tidal2;

import com.galsaza.model3.TidalItem;

import java.util.List;

/**
 * Told by a nested track list (TidalTrackListAdapter) about a row action: the row position and
 * the list it indexes into.
 */
interface PageLoadListener {
    void onPageLoaded(int position, List<TidalItem> items);
}

/*
 * Callback for a track row's more button, with the row position and the full item list.
 */
package com.galsaza.tidal2;

import com.galsaza.model3.TidalItem;

import java.util.List;

public abstract interface TidalMoreListener
{
    public abstract void onMoreClicked(int position, List<TidalItem> paramList);
}

package com.galsaza.tidal2;

import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;

import java.util.List;

/**
 * Callbacks for track-list rows: a picked row, a row's more button (onPageLoaded: the position and
 * the list), and a section's more.
 */
public abstract interface TidalHomeListener
{
    public abstract void onMoreClicked(TidalCollection paramTidalCollection);

    public abstract void onPageLoaded(int position, List<TidalItem> items);

    public abstract void onItemPicked(int position, String name);

}

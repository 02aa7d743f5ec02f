/*
 * Callbacks that report a grid section's more click and a picked cell with its section name.
 */
package com.galsaza.tidal2;

import com.galsaza.model3.TidalCollection;

public abstract interface TidalGroupListener
{
    public abstract void onMoreClicked(TidalCollection paramTidalCollection);

    public abstract void onItemPicked(int position, String name);
}

/*
 * Holds the grid, title and more-button views of one grid section row, so TidalHomeAdapter can
 * rebind an inflated row without looking the views up again.
 */
package com.galsaza.tidal2;

import android.widget.TextView;

import com.galsaza.view.ExpendGridView;

final class GridViewHolder {

    private final TidalHomeAdapter owner;

    ExpendGridView grid = null;
    TextView title = null;
    TextView moreButton = null;

    GridViewHolder(TidalHomeAdapter paramAdapter) {
        owner = paramAdapter;
    }

}

/*
 * Holds the nested list, title and more-button views of one track section row, stored as the row's
 * tag for reuse.
 */
package com.galsaza.tidal2;

import android.widget.TextView;

import com.galsaza.view.ExpendListView;

final class ListViewHolder {

    private final TidalHomeAdapter owner;
    ExpendListView list = null;
    TextView title = null;
    TextView moreButton = null;

    ListViewHolder(TidalHomeAdapter paramAdapter) {
        owner = paramAdapter;
    }
}

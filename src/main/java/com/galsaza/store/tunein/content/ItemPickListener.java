/*
 * Callback through which SearchResultAdapter reports a press on a playable row's button.
 */
package com.galsaza.store.tunein.content;

import java.util.List;

/** A row's button was pressed: the row index in items. */
public interface ItemPickListener {
    void onPick(int index, List<SearchResultItem> items);
}

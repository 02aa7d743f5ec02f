/*
 * Deletes one saved search when a row's delete action fires: it is removed from storage and then
 * from the adapter's list, and the clear footer goes once the list is empty.
 */
package com.galsaza.view.dlg;

import com.galsaza.adapter.HistoryActionListener;
import com.galsaza.model.TrackInfo2;

import java.util.List;

final class SearchHistoryRemoveListener implements HistoryActionListener {
    final SearchHistoryPopup popup;

    SearchHistoryRemoveListener(SearchHistoryPopup dlg) {
        popup = dlg;
    }

    @Override
    public final void onDeleteItem(final int position, final List<TrackInfo2> items) {
        TrackInfo2 info = items.get(position);
        popup.history.deleteSearch(info);
        // The entry is read before removal, because afterwards position refers to the next row.
        items.remove(position);
        popup.adapter.notifyDataSetChanged();
        if (popup.adapter.getItems().size() == 0) {
            popup.historyList.removeFooterView(popup.clearView);
            popup.footerShown = false;
        }
    }
}

/*
 * Performs the same row deletion as SearchHistoryRemoveListener but reaches the popup through the
 * SearchHistoryHandler that attached it during a what-2 reload. The row is deleted from storage
 * and from the given list, the adapter is notified, and the footer is removed when no rows remain.
 */
package com.galsaza.view.dlg;

import com.galsaza.adapter.HistoryActionListener;
import com.galsaza.model.TrackInfo2;

import java.util.List;

final class SearchResultRemoveListener implements HistoryActionListener {
    final SearchHistoryHandler handler;

    SearchResultRemoveListener(SearchHistoryHandler handler) {
        this.handler = handler;
    }

    public final void onDeleteItem(int position, List<TrackInfo2> items) {
        TrackInfo2 track = (TrackInfo2) items.get(position);
        this.handler.popup.history.deleteSearch(track);
        items.remove(position);
        this.handler.popup.adapter.notifyDataSetChanged();
        if (this.handler.popup.adapter.getItems().size() == 0) {
            this.handler.popup.historyList.removeFooterView(this.handler.popup.clearView);
            this.handler.popup.footerShown = false;
        }
    }
}

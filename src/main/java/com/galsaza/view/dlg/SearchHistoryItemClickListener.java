/*
 * Handles taps in the search popup's list. The clear footer deletes every saved search for the
 * keyword and empties the list. Any other row is saved (edit mode) or re-dated (stored history),
 * its title goes into the search box, the popup closes, and the entry goes to the selection
 * listener.
 */
package com.galsaza.view.dlg;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.TrackInfo2;

final class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchHistoryPopup popup;

    SearchHistoryItemClickListener(SearchHistoryPopup dlg) {
        popup = dlg;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The footer is recognized by view identity because its position depends on how many items
        // there are.
        if (view == popup.clearView) {
            popup.history.deleteSearchByType(popup.getKeyword());
            popup.adapter.getItems().clear();
            popup.adapter.notifyDataSetChanged();
            popup.historyList.removeFooterView(popup.clearView);
            popup.footerShown = false;
        } else {
            TrackInfo2 info = null;
            if (popup.adapter.isEditMode()) {
                // The list has no header view, so position indexes the adapter's items directly.
                info = (TrackInfo2) popup.adapter.getItems().get(position);
                popup.history.saveSearch(info);
            } else {
                info = (TrackInfo2) popup.adapter.getItems().get(position);
                // Stamps the entry with the current time and keyword before updateSearchDate
                // stores it.
                info.duration = System.currentTimeMillis();
                info.url = popup.getKeyword();
                popup.history.updateSearchDate(info);
            }
            popup.searchView.setInputText(info.title);
            popup.searchView.hideSoftKeyboard();
            // Dismissing reloads the history, so the saved or re-dated entry is there the next
            // time the popup opens.
            popup.dismiss();
            if (popup.listener != null) {
                popup.listener.onSelect(info);
            }
        }
    }
}

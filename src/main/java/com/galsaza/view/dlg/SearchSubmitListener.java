/*
 * Validates text submitted from the search box, saves it as a history entry for the popup's
 * keyword, closes the popup and reports the entry to the selection listener.
 */
package com.galsaza.view.dlg;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.TrackInfo2;
import com.galsaza.view.OnSearchListener;

final class SearchSubmitListener implements OnSearchListener {
    final SearchHistoryPopup popup;

    SearchSubmitListener(SearchHistoryPopup dlg) {
        popup = dlg;
    }

    @Override
    public final void onSearch(String key) {
        TrackInfo2 info;
        boolean valid = true;
        // A null or blank key shows the no-key toast and nothing is saved.
        if (key == null || key.trim().length() == 0) {
            ToastUtils.showToast(WAApplication.instance.getString(R.string.msg_ttpod_search_no_key));
            return;
        } else if (key.trim().length() == 0 || key.length() <= 0 || key.length() >= 80) {
            valid = false;
        }
        if (valid) {
            popup.searchView.hideSoftKeyboard();
            info = new TrackInfo2();
            info.title = key.trim();
            info.duration = System.currentTimeMillis();
            info.url = popup.getKeyword();
            // Saved before dismiss, so the reload inside dismiss already includes the new entry.
            popup.history.saveSearch(info);
            popup.dismiss();
            if (popup.listener != null) {
                popup.listener.onSelect(info);
            }
        } else {
            ToastUtils.showToast(WAApplication.instance.getString(R.string.msg_ttpod_search_key_length_error));
        }
    }
}

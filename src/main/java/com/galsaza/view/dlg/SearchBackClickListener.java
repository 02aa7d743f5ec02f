/*
 * Back button handler: hides the keyboard, then dismisses the popup, and that dismiss reloads the
 * stored history before closing.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class SearchBackClickListener implements View.OnClickListener {
    final SearchHistoryPopup popup;

    SearchBackClickListener(SearchHistoryPopup dlg) {
        popup = dlg;
    }

    @Override
    public final void onClick(final View v) {
        popup.searchView.hideSoftKeyboard();
        popup.dismiss();
    }
}

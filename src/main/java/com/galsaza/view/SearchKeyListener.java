/*
 * The enter key and the keyboard's search key act the same, and the keyboard is hidden before the
 * search runs.
 */
package com.galsaza.view;

import android.view.KeyEvent;
import android.view.View;

/** The keyboard's enter (search) key starts the search. */
final class SearchKeyListener implements View.OnKeyListener {
    final SearchView searchView;

    SearchKeyListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP acts, so one press searches once. The matching key down returns false and
        // goes on to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                && event.getAction() == KeyEvent.ACTION_UP) {
            searchView.hideSoftKeyboard();
            searchView.executeSearch();
            return true;
        }
        return false;
    }
}

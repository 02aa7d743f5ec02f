/*
 * Only afterTextChanged acts. It runs after every edit, typed or set in code, so the button
 * follows the box's content.
 */
package com.galsaza.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear button of the search box while it holds text. */
final class SearchTextWatcher implements TextWatcher {
    final SearchView searchView;

    SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        searchView.vdel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Item click listener that looks up the clicked position in the left menu's item list and hands
 * both to LeftMenuFragment's static onMenuItemSelected.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.MenuItem;

/** A click on a left-menu row opens what the row stands for. */
final class ResultsCallback implements AdapterView.OnItemClickListener {
    final LeftMenuFragment fragment;

    ResultsCallback(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks before the items have arrived, or at positions past the list's end, are ignored.
        if (fragment.menuItems != null && position >= 0 && position < fragment.menuItems.size()) {
            LeftMenuFragment.onMenuItemSelected(fragment, position, fragment.menuItems.get(position));
        }
    }
}

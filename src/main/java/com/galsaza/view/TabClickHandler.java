/*
 * Each title gets its own instance holding its index. onClick passes that index to updateTabStrip
 * and ignores the clicked view.
 */
package com.galsaza.view;

import android.view.View;

/** A click on a title of the strip selects that tab. */
final class TabClickHandler implements View.OnClickListener {
    final TabPagerStripView owner;
    final int index;
    final View tabView;

    TabClickHandler(TabPagerStripView owner, int index, View tabView) {
        this.owner = owner;
        this.index = index;
        this.tabView = tabView;
    }

    @Override
    public final void onClick(View v) {
        owner.updateTabStrip(index);
    }
}

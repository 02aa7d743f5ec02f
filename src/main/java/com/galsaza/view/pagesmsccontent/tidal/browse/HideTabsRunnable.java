/*
 * Sets the tab strip to GONE, which frees its space; initViews posts this when there is at most
 * one category.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import android.view.View;

final class HideTabsRunnable implements Runnable {
    HideTabsRunnable(TidalBrowseFragment parent) {
        owner = parent;
    }

    @Override
    public final void run() {
        owner.tabLayout.setVisibility(View.GONE);
    }

    final TidalBrowseFragment owner;

}

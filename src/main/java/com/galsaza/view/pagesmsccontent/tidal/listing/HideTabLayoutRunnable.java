/*
 * Hides the list fragment's tab bar; initViews posts it when there is at most one tab to show.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.view.View;

final class HideTabLayoutRunnable implements Runnable {
    final TidalListFragment owner;

    HideTabLayoutRunnable(TidalListFragment owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tabLayout.setVisibility(View.GONE);
    }
}

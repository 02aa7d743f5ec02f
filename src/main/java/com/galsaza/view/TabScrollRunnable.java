/*
 * Reads layout positions, so it centres correctly only after the strip and title are laid out.
 */
package com.galsaza.view;

import android.view.View;

/** Scrolls the strip so that the selected title is centred. */
final class TabScrollRunnable implements Runnable {
    final TabPagerStripView owner;
    final View tabView;

    TabScrollRunnable(TabPagerStripView owner, View tabView) {
        this.owner = owner;
        this.tabView = tabView;
    }

    @Override
    public final void run() {
        // Strip 400 wide, title 100 wide at left 500: 500 - 150 = 350, which places the title at
        // 150 to 250 of the visible strip. Titles near the start give a negative left, which is
        // clamped to 0.
        int left = tabView.getLeft() - (owner.getWidth() - tabView.getWidth()) / 2;
        owner.smoothScrollTo(Math.max(0, left), 0);
    }
}

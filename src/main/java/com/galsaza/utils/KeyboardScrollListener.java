/*
 * On each layout pass, scrolls a view so a focused child stays above whatever covers the window
 * bottom, and scrolls back to the top when nothing does.
 */
package com.galsaza.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View focusView;
    final View view;

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        this.view.getWindowVisibleDisplayFrame(r);
        // More than 100 px between the root height and the visible bottom counts as covered. With
        // the visible bottom at 1100, a focus view at y 1200 and 80 px tall gives a scroll of 1200
        // + 80 + 20 − 1100 = 200.
        if (this.view.getRootView().getHeight() - r.bottom > 100) {
            int[] position = new int[2];
            this.focusView.getLocationInWindow(position);
            this.view.scrollTo(0, (position[1] + this.focusView.getHeight()) + 20 - r.bottom);
            return;
        }
        this.view.scrollTo(0, 0);
    }

    KeyboardScrollListener(View view, View focusView) {
        this.view = view;
        this.focusView = focusView;
    }
}

/*
 * Swallows every touch on the view it is attached to.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {

    final PlayControlFragment fragment;

    ConsumeTouchListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each event as handled, so the view's own touch handling and any
        // click listeners set on it are skipped.
        return true;
    }
}

/*
 * Ties count as vertical, so a 3 px move each way returns true; GestureDetector.onTouchEvent
 * passes that result back to its caller.
 */
package com.galsaza.view;

import android.view.GestureDetector;

/** Tells whether a scroll gesture is more vertical than horizontal. */
final class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onScroll(android.view.MotionEvent e1, android.view.MotionEvent e2, float distanceX,
            float distanceY) {
        return Math.abs(distanceY) >= Math.abs(distanceX);
    }
}

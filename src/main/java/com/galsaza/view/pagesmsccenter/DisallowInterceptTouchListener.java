/*
 * Stops every ancestor of the touched view from intercepting its touch stream, while still letting
 * the view handle each event itself.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.MotionEvent;
import android.view.View;

final class DisallowInterceptTouchListener implements View.OnTouchListener {

    final PlayControlFragment fragment;

    DisallowInterceptTouchListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Asking the direct parent is enough, because the request is passed up through all
        // ancestors for the current gesture.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}

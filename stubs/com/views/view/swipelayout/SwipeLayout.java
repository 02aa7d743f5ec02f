// Stand-in: replacement of the swipe layout library, written from this project's calls.
package com.views.view.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame whose last child (the surface) can be swiped left to show the first child (the bottom view) at the right edge.
 * Let go past half of the bottom view's width it stays open; close() slides it back.
 */
public class SwipeLayout extends FrameLayout {
    private final int slop;
    private float downX, startTx;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View surface() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private int reach() {
        return getChildAt(0).getWidth();
    }

    public void close() {
        if (surface() != null)
            surface().setTranslationX(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View s = surface();
        if (s == null)
            return super.dispatchTouchEvent(e);
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = e.getX();
            startTx = s.getTranslationX();
            dragging = false;
            // kept even when no child takes it, so that the swipe that follows reaches this layout
            super.dispatchTouchEvent(e);
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!dragging && Math.abs(e.getX() - downX) > slop) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (dragging) {
                s.setTranslationX(Math.max(-reach(), Math.min(0, startTx + e.getX() - downX)));
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
                s.setTranslationX(-s.getTranslationX() > reach() / 2f ? -reach() : 0);
                return true;
            }
            break;
        }
        return super.dispatchTouchEvent(e);
    }
}

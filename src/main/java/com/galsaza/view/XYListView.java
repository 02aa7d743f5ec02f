/*
 * ListView with fading edges turned off that intercepts touch events only when both the standard
 * ListView logic and a GestureDetector built on VerticalScrollGestureListener agree.
 */
package com.galsaza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class XYListView extends ListView
{
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public XYListView(Context context)
    {
        super(context);
        init();
    }

    public XYListView(Context context, AttributeSet attrs)
    {

        super(context, attrs);
        init();
    }

    public XYListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        mGestureDetector = new GestureDetector(
                new VerticalScrollGestureListener());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // The && short-circuits, so the gesture detector only sees events for which the list
        // already wants to intercept.
        return super.onInterceptTouchEvent(ev)
                && mGestureDetector.onTouchEvent(ev);

    }

}

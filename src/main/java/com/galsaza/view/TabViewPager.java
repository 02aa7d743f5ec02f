/*
 * ViewPager that keeps horizontal drags away from its parent except at either end of its pages. It
 * treats a release within 5 pixels of the press as a tap, calling onSingleTouch instead of passing
 * that release to the pager.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class TabViewPager extends ViewPager
{
	TabStateListener onSingleTouchListener;
	PointF downPoint = new PointF();

	public TabViewPager(Context context)
	{
		super(context);
	}

	public TabViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void onSingleTouch(View v)
	{
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean flag = true;
		float dis;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downPoint.x = ev.getX();
			downPoint.y = ev.getY();
			if (getChildCount() > 1)
				this.getParent().requestDisallowInterceptTouchEvent(true);
			flag = super.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_UP:
			// Straight-line distance from the press. Down at (10, 10) and up at (13, 14) gives 5,
			// which is not below 5, so it counts as a drag.
			dis = PointF.length(ev.getX() - downPoint.x, ev.getY() - downPoint.y);
			if (dis < 5)
				onSingleTouch(TabViewPager.this);
			else
				flag = super.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i("frag", "is moving");
			if (getChildCount() > 1)
				this.getParent().requestDisallowInterceptTouchEvent(true);
			// Dragging right on the first page or left on the last hands the gesture back to the
			// parent, so an outer scroller can take it.
			if (ev.getX() > downPoint.x && getCurrentItem() == 0) {
				getParent().requestDisallowInterceptTouchEvent(false);
			} else if (ev.getX() < downPoint.x && getCurrentItem() == getAdapter().getCount() - 1)
				getParent().requestDisallowInterceptTouchEvent(false);
			flag = super.onTouchEvent(ev);
			break;
		default:
			flag = super.onTouchEvent(ev);
		}
		return flag;
	}

	public void setOnSingleTouchListener(TabStateListener onSingleTouchListener)
	{
		this.onSingleTouchListener = onSingleTouchListener;
	}

}

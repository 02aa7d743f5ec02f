/*
 * Seek bar shown vertically by rotating the standard horizontal drawing by -90 degrees. Touches
 * map the y coordinate into progress, with the top being the maximum. setThumbPos places the thumb
 * drawable along the rotated axis, using the view's height as the track length; onSizeChanged
 * swaps width and height for the same reason. D-pad keys are remapped so up and down move the bar,
 * and the thumb drawable is kept through setThumb.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsSeekBar;

/**
 * 这段代码主要是让seekbar以竖直方式显示。
 */

public class VerticalSeekBar extends AbsSeekBar
{
	private Drawable mThumb;
	private TabViewListener mOnSeekBarChangeListener;

	private int height;
	private int width;

	Handler hd = new Handler();

	public VerticalSeekBar(Context context)
	{
		this(context, null);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs)
	{
		this(context, attrs, android.R.attr.seekBarStyle);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.setDrawingCacheEnabled(true);
	}

	private void attemptClaimDrag()
	{
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	private float thumbScale = 0;

	/**
	 * thumbPos = (available - thumbWidth + 2 × thumb offset) × scale. With w 300, no padding, a
	 * 20-pixel thumb, offset 0 and scale 0.5, the thumb spans 140 to 160. A gap of
	 * Integer.MIN_VALUE keeps the previous top and bottom; any other gap becomes the new top.
	 */
	private void setThumbPos(int w, Drawable thumb, float scale, int gap)
	{
		int available = w - getPaddingLeft() - getPaddingRight();
		int thumbWidth = thumb.getIntrinsicWidth();
		final int thumbHeight = thumb.getIntrinsicHeight();
		final int drawableSpace = 0;

		// 此z处决定了top,bottom的位置
		int leftBounds, rightBounds;

		int thumbPos = (int) ((available - thumbWidth + getThumbOffset() * 2) * scale);

		final int topBounds;
		final int bottomBounds;

		if (gap == Integer.MIN_VALUE) {
			Rect oldBounds = thumb.getBounds();
			topBounds = oldBounds.top;
			bottomBounds = oldBounds.bottom;
			leftBounds = thumbPos;
			rightBounds = leftBounds + thumbWidth;
		} else {
			leftBounds = thumbPos;
			rightBounds = leftBounds + thumbWidth;

			topBounds = gap;
			bottomBounds = gap + thumbHeight;
		}

		// Canvas will draw w.r.t. top left corner
		int lb = leftBounds - drawableSpace;
		int tb = topBounds;
		int rb = rightBounds - drawableSpace;
		int bb = bottomBounds;

		thumb.setBounds(lb, tb, rb, bb);

		thumbScale = scale;
	}

	private void trackTouchEvent(MotionEvent event)
	{
		final int height = getHeight();
		int y = (int) event.getY();

		float scale = 0;
		// y below the view gives 0 and above the top gives 1. Otherwise scale is 1 - y / height,
		// so with height 200 and y 50 the scale is 0.75, and a max of 100 yields progress 75.
		if (y > height) {
			scale = 0;
		} else if (y > 0) {
			scale = 1.0f - (float) y / height;
		} else {
			scale = 1.0f;
		}

		setProgress(Math.round(scale * getMax()));

		// mThumb must be set by now; a gap of 0 pins the thumb's top to 0.
		setThumbPos(getHeight(), mThumb, scale, 0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean rtn = false;

		// Only key-down events are forwarded. Because the bar is turned, up maps to right, down to
		// left, right to up and left to down; any other key is re-sent unchanged.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			KeyEvent keyEvent;
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_UP:
				keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
				break;
			default:
				keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, event.getKeyCode());
				break;
			}

			rtn = keyEvent.dispatch(this);
		}

		// use AbsSeekBar's onKeyDown
		return rtn;
	}

	@Override
	protected void onDraw(Canvas c)
	{
		// 逆时针旋转90度
		// => roate -90
		// => translate -seek bar's height
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		height = View.MeasureSpec.getSize(heightMeasureSpec);
		width = View.MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	void onProgressRefresh(float scale, boolean fromUser)
	{
		final Drawable drawable = mThumb;

		if (drawable != null) {
			setThumbPos(getHeight(), drawable, scale, Integer.MIN_VALUE);
			invalidate();
		}

		if (mOnSeekBarChangeListener != null) {
			getProgress();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Width and height are swapped so the superclass lays out its track along the view's
		// height.
		super.onSizeChanged(h, w, oldw, oldh);
	}

	void onStartTrackingTouch()
	{

	}

	void onStopTrackingTouch()
	{

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			onStartTrackingTouch();
			trackTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			trackTouchEvent(event);
			// Claiming the drag after tracking stops scrolling parents from taking the gesture
			// mid-drag.
			attemptClaimDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			onStopTrackingTouch();
			setPressed(false);
			break;
		case MotionEvent.ACTION_UP:
			trackTouchEvent(event);
			onStopTrackingTouch();
			setPressed(false);
			break;
		}
		// Returns true for every action while enabled, so the remaining events of the gesture keep
		// arriving here.
		return true;
	}

	public void setOnSeekBarChangeListener(TabViewListener onSeekBarChangeListener)
	{
		this.mOnSeekBarChangeListener = onSeekBarChangeListener;
	}

	@Override
	public synchronized void setProgress(int progress)
	{
		super.setProgress(progress);
		// Repositions only after a non-zero scale has been recorded; progress set before that
		// leaves the thumb where the superclass placed it.
		if (thumbScale != 0 && mThumb != null) {
			setThumbPos(getHeight(), mThumb, thumbScale, Integer.MIN_VALUE);
			invalidate();
			Log.v("vpage", "seek vol:" + getHeight() + " ; scale:" + thumbScale);
		}
	}

	@Override
	public void setThumb(Drawable thumb)
	{
		mThumb = thumb;
		super.setThumb(thumb);
	}

}

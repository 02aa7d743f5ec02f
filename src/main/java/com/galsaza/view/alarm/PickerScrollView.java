/*
 * Draws the AlarmKey texts as a vertical wheel centred on the selected index, with size and
 * opacity falling with distance from the middle. Touch moves mMoveLen; each half row of drag
 * shifts selected by one and takes a whole row off the offset, so the offset stays within half a
 * row except at the list's ends. On release with an offset left, a task is scheduled every 10 ms
 * on a daemon Timer, given this view and its handler; a new touch cancels it. performSelect hands
 * the item at selected to the listener.
 */
package com.galsaza.view.alarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galsaza.view.alarm.model.AlarmKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A wheel picker: the selected item is drawn large in the middle, its neighbours smaller and paler
 * above and below. Dragging turns the wheel; on release it settles on the nearest item
 * (PickerScrollTimerTask ticks, PickerScrollHandler moves) and reports it to the listener.
 */
public class PickerScrollView extends View {
	private static final float MAX_TEXT = 56f;
	private static final float MIN_TEXT = 28f;

	/**
	 * A private copy filled by setData, so later changes to the caller's list do not reach the
	 * wheel.
	 */
	private final List<AlarmKey> data = new ArrayList<AlarmKey>();
	private int selected;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;
	private OnPickerSelectListener listener;
	/**
	 * Timer(true) runs on a daemon thread, which never keeps the process alive; every settle task
	 * of this view runs on it.
	 */
	private final Timer timer = new Timer(true);
	private final PickerScrollHandler handler = new PickerScrollHandler(this);

	/** How far the wheel is turned from the selected item, in pixels. */
	float mMoveLen = 0;
	/**
	 * The running settle task or null, kept so that ACTION_DOWN can cancel it before a new drag.
	 */
	TimerTask mTask;

	public PickerScrollView(Context context) {
		super(context);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public PickerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(List<AlarmKey> items) {
		data.clear();
		data.addAll(items);
		// Starts in the middle: 24 items select index 12, one item or an empty list index 0.
		selected = data.size() / 2;
		invalidate();
	}

	/** Turns the wheel so that item index sits in the middle, and reports it to the listener. */
	public void setSelected(int index) {
		// Out-of-range indexes, and every index on an empty list, are ignored with no report.
		if (index < 0 || index >= data.size()) {
			return;
		}
		selected = index;
		mMoveLen = 0;
		invalidate();
		performSelect();
	}

	public void setOnSelectListener(OnPickerSelectListener listener) {
		this.listener = listener;
	}

	void performSelect() {
		// Nothing is reported for an empty list, where selected would index no item.
		if (listener != null && !data.isEmpty()) {
			listener.onSelect(data.get(selected));
		}
	}

	private float spacing() {
		// 78.4 pixels between row centres, so the selection moves after a 39.2-pixel drag.
		return MIN_TEXT * 2.8f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data.isEmpty()) {
			return;
		}
		float center = getHeight() / 2f;
		// At most seven rows are drawn; offsets falling outside the list are skipped.
		for (int offset = -3; offset <= 3; offset++) {
			int index = selected + offset;
			if (index < 0 || index >= data.size()) {
				continue;
			}
			float y = center + offset * spacing() + mMoveLen;
			// Scale falls linearly from 1 at the centre to 0 at half the height away. With height
			// 400 and no drag the next row is 78.4 pixels off: 78.4 / 200 = 0.392, scale 0.608,
			// text size 28 + 28 × 0.608² ≈ 38.4, alpha 60 + 195 × 0.608 ≈ 178.
			float scale = Math.max(0f, 1f - Math.abs(y - center) / (getHeight() / 2f));
			paint.setTextSize(MIN_TEXT + (MAX_TEXT - MIN_TEXT) * scale * scale);
			paint.setColor(Color.argb((int) (60 + 195 * scale), 0x33, 0x33, 0x33));
			Paint.FontMetrics fm = paint.getFontMetrics();
			// Top is negative and bottom positive, so subtracting their mean centres the glyphs on
			// y instead of standing them on it.
			canvas.drawText(data.get(index).getText(), getWidth() / 2f, y - (fm.bottom + fm.top) / 2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (mTask != null) {
				mTask.cancel();
				mTask = null;
			}
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			mMoveLen += event.getY() - lastY;
			lastY = event.getY();
			// turning past half a row moves the selection by one, within the list's ends
			while (mMoveLen > spacing() / 2 && selected > 0) {
				// Example: mMoveLen 45 passes 39.2, selected drops by one and mMoveLen becomes 45
				// − 78.4 = −33.4, so the row under the finger stays there. At the first or last
				// index the loop stops and the offset keeps growing.
				selected--;
				mMoveLen -= spacing();
			}
			while (mMoveLen < -spacing() / 2 && selected < data.size() - 1) {
				selected++;
				mMoveLen += spacing();
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A wheel left unturned, as after a plain tap, reports at once without a settle task.
			if (mMoveLen == 0) {
				performSelect();
				return true;
			}
			mTask = new PickerScrollTimerTask(this, handler);
			// First tick at once, then every 10 ms until the task is cancelled.
			timer.schedule(mTask, 0, 10);
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}

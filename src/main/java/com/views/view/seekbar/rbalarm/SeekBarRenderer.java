/*
 * Draws a horizontal seek bar on a Canvas: a line from startX to endX, a radius-10 dot at each
 * evenly spaced tick, and text labels keyed by tick index, with the selected label raised 15
 * pixels. The constructor fixes the geometry and the shared Paint. setLabels and setSelectedIndex
 * change what the next draw shows. getTickIndexAt and snapToTick map a touch x onto the same tick
 * grid that draw uses.
 */
package com.views.view.seekbar.rbalarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

final class SeekBarRenderer {
	private final float defaultTextSize = 13.5f;

	private final Paint paint;
	private final float centerY;
	private final float labelY;
	private final float startX;
	private final float endX;
	private final float markerSize;
	private final float labelBottom;
	private final Map<Integer, String> labels = new HashMap<Integer, String>();
	private float textSize = 0;
	private int tickCount;
	private float tickSpacing;
	private int selectedIndex = -1;

	SeekBarRenderer(Context context, float startX, float centerY, float width,
			int tickCount, float markerSize, float lineWidth, int color) {
		this.startX = startX;
		this.endX = startX + width;
		this.centerY = centerY;
		// Holds the number of gaps, one less than the dots: a requested 5 becomes 4, so a width of
		// 400 gives a spacing of 100.
		this.tickCount = tickCount - 1;
		tickSpacing = width / this.tickCount;
		this.markerSize = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, markerSize, context.getResources()
						.getDisplayMetrics());
		labelY = this.centerY - this.markerSize / 2f;
		labelBottom = this.centerY + this.markerSize / 2f;
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				defaultTextSize, context.getResources().getDisplayMetrics());
		paint = new Paint();
		paint.setColor(color);
		paint.setStrokeWidth(lineWidth);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setFakeBoldText(true);
	}

	final void draw(Canvas canvas) {

		canvas.drawLine(startX, centerY, endX, centerY, paint);
		// Covers every dot except the one at endX, which is drawn after the loop and whose label
		// key is tickCount.
		for (int i = 0; i < tickCount; ++i) {
			float x = startX + i * tickSpacing;
			canvas.drawCircle(x, centerY, 10.0f, paint);
			String label = labels.get(i);
			if (label != null) {
				Paint textPaint = new Paint();
				textPaint.setTextSize(textSize);
				textPaint.setFakeBoldText(true);
				canvas.drawText("",
						x - (textPaint.measureText("") / 2),
						labelY, paint);

				if (i == selectedIndex) {
					// the selected label is drawn raised above the others
					Paint textPaint2 = new Paint();
					textPaint2.setTextSize(textSize);
					textPaint2.setFakeBoldText(true);
					// The width comes from a fresh Paint with the same size and bold flag, so
					// subtracting half of it centers the label on the tick.
					canvas.drawText(label,
							x - (textPaint2.measureText(label) / 2),
							labelY - 15,
							paint);

				} else {
					Paint textPaint2 = new Paint();
					textPaint2.setTextSize(textSize);
					textPaint2.setFakeBoldText(true);
					canvas.drawText(label,
							x - (textPaint2.measureText(label) / 2),
							labelY,
							paint);
				}
			}
		}
		canvas.drawCircle(endX, centerY, 10.0f, paint);
		String label = labels.get(tickCount);
		if (label != null) {
			float x = endX;

			Paint textPaint = new Paint();
			textPaint.setTextSize(textSize);
			textPaint.setFakeBoldText(true);
			canvas.drawText("",
					x - (3 * textPaint.measureText(label) / 4),
					labelY,
					paint);

			if (selectedIndex == tickCount) {
				// The end label is shifted left by three quarters of its width, so a quarter of it
				// extends past endX.
				canvas.drawText(label,
						x - (3 * textPaint.measureText(label) / 4),
						labelY - 15,
						paint);

			} else {
				canvas.drawText(label,
						x - (3 * textPaint.measureText(label) / 4),
						labelY,
						paint);
			}
		}
	}

	final float getEndX() {
		return endX;
	}

	final int getTickIndexAt(TouchEvent event) {
		// Adding half a spacing before the int cast rounds to the nearest tick: with startX 0 and
		// spacing 100, x 149 gives 1 and x 150 gives 2. The result is not clamped to the tick
		// range.
		return (int) ((event.getX() - startX + tickSpacing / 2) / tickSpacing);
	}

	final float getStartX() {
		return startX;
	}

	// rounds the position to the x of the nearest tick
	final float snapToTick(TouchEvent event) {
		int tickIndex = (int) ((event.getX() - startX + tickSpacing / 2) / tickSpacing);
		// With startX 20 and spacing 100, x 180 gives index 2 and returns 220.
		return tickIndex * tickSpacing + startX;
	}

	public final void setLabels(Map<Integer, String> labels) {
		// Entries are merged: a null map changes nothing, and labels at existing indices are
		// overwritten.
		if (labels != null) {
			this.labels.putAll(labels);
		}
	}

	public final void setSelectedIndex(int i) {
		// The default -1 matches no tick, so no label is raised until this is set.
		selectedIndex = i;
	}
}

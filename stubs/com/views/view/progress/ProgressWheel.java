// Stand-in: replacement of the progress wheel widget library, written from this project's calls.
package com.views.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An indeterminate progress wheel: a bar arc that spins round a rim circle while the view is shown. */
public class ProgressWheel extends View {
    private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[] { rim, bar }) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(width);
        }
        rim.setColor(Color.LTGRAY);
        bar.setColor(Color.DKGRAY);
        text.setColor(Color.BLACK);
    }

    public void setBarColor(int color) {
        bar.setColor(color);
        invalidate();
    }

    public void setRimColor(int color) {
        rim.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        text.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = bar.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, rim);
        canvas.drawArc(bounds, angle - 90, 90, false, bar);
        if (getVisibility() == VISIBLE) {
            angle = (angle + 10) % 360;
            postInvalidateDelayed(30);
        }
    }
}

// Stand-in: replacement of the drag-sort list view library, written from this project's calls.
package com.views.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a vertical guide line at its horizontal centre between two y positions. */
public class DragLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float startY, endY;

    public DragLineView(Context context) {
        this(context, null);
    }

    public DragLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setPointYs(float startY, float endY) {
        this.startY = startY;
        this.endY = endY;
        invalidate();
    }

    public void clearPoints() {
        setPointYs(0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startY != endY)
            canvas.drawLine(getWidth() / 2f, startY, getWidth() / 2f, endY, paint);
    }
}

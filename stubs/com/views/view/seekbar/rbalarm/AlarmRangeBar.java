// Stand-in: replacement of the alarm range bar widget library, written from this project's calls.
package com.views.view.seekbar.rbalarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

/**
 * A bar with one tick per bar text (keys 0..n-1, drawn by SeekBarRenderer) and a thumb that is dragged along it; let go,
 * the thumb snaps to the nearest tick and the listener is told that tick's index.
 */
public class AlarmRangeBar extends View {
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final HashMap<Integer, String> texts = new HashMap<Integer, String>();
    private SeekBarRenderer renderer;
    private RangeBarChangeListener listener;
    private float thumbX = -1;
    private int index;

    public AlarmRangeBar(Context context) {
        this(context, null);
    }

    public AlarmRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb.setColor(Color.WHITE);
    }

    public void setBarTexts(HashMap<Integer, String> barTexts) {
        texts.clear();
        if (barTexts != null)
            texts.putAll(barTexts);
        renderer = null;
        invalidate();
    }

    public void setOnRangeBarChangeListener(RangeBarChangeListener listener) {
        this.listener = listener;
    }

    private SeekBarRenderer renderer() {
        if (renderer == null && getWidth() > 0) {
            float margin = 24 * getResources().getDisplayMetrics().density;
            renderer = new SeekBarRenderer(getContext(), margin, getHeight() * 2 / 3f, getWidth() - 2 * margin,
                    Math.max(2, texts.size()), 20, 3, Color.WHITE);
            renderer.setLabels(texts);
            renderer.setSelectedIndex(index);
            thumbX = renderer.getStartX() + index * (renderer.getEndX() - renderer.getStartX()) / (Math.max(2, texts.size()) - 1);
        }
        return renderer;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // the bar lies at 2/3 of the height: the thumb (14dp) below it, the selected text above it (13.5dp high, its
        // baseline half a 20dp tick and 15px over the bar)
        int height = (int) Math.ceil(Math.max(3 * 14 * density, 1.5f * (10 * density + 15 + 13.5f * density)));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        renderer = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        SeekBarRenderer r = renderer();
        if (r == null)
            return;
        r.draw(canvas);
        canvas.drawCircle(thumbX, getHeight() * 2 / 3f, 14 * getResources().getDisplayMetrics().density, thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        SeekBarRenderer r = renderer();
        if (r == null || !isEnabled())
            return false;
        float x = Math.max(r.getStartX(), Math.min(r.getEndX(), e.getX()));
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            getParent().requestDisallowInterceptTouchEvent(true);
        case MotionEvent.ACTION_MOVE:
            thumbX = x;
            break;
        case MotionEvent.ACTION_UP:
            TouchEvent at = new TouchEvent(x);
            index = r.getTickIndexAt(at);
            thumbX = r.snapToTick(at);
            r.setSelectedIndex(index);
            if (listener != null)
                listener.onValueChanged(index);
            break;
        default:
            return false;
        }
        invalidate();
        return true;
    }
}

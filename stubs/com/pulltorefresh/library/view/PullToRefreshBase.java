// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltorefresh.library.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.galsaza.AiDu.R;
import com.pulltolist.pulltorefresh.pullableview.Pullable;

/**
 * Wraps a refreshable view (which must be Pullable). Pulling it past its top (mode PULL_FROM_START or BOTH) or bottom
 * (PULL_FROM_END or BOTH) by more than the limit and letting go calls the listener and keeps a label in the gap until
 * onRefreshComplete(). With setJustScrolling(true) the view only follows the pull and springs back. Children given in a
 * layout go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final T view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float limit;
    private p mode = p.PULL_FROM_START;
    private s<T> listener;
    private boolean justScrolling, refreshing, pulling;
    private float lastY, offset;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        limit = 60 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        view = createRefreshableView(context);
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return view;
    }

    public void setMode(p mode) {
        this.mode = mode;
    }

    public void setJustScrolling(boolean justScrolling) {
        this.justScrolling = justScrolling;
    }

    public void setOnRefreshListener(s<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        move(0);
    }

    /** The loading labels are drawn by this view itself. */
    public PullToRefreshBase<T> getLoadingLayoutProxy() {
        return this;
    }

    public void setLoadingTextColor(ColorStateList colors) {
        paint.setColor(colors.getDefaultColor());
        invalidate();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (view instanceof ViewGroup && !(view instanceof AdapterView))
            ((ViewGroup) view).addView(child, index, params);
        else
            super.addView(child, index, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        Pullable pv = (Pullable) view;
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = e.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = (e.getY() - lastY) / 2;
            lastY = e.getY();
            if (!refreshing && (offset > 0 || (offset == 0 && dy > 0 && mode.start() && pv.canPullDown()))) {
                pulling = true;
                move(Math.max(0, offset + dy));
            } else if (!refreshing && (offset < 0 || (offset == 0 && dy < 0 && mode.end() && pv.canPullUp()))) {
                pulling = true;
                move(Math.min(0, offset + dy));
            }
            if (pulling && offset != 0) {
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (pulling) {
                pulling = false;
                if (offset != 0) {
                    if (!justScrolling && Math.abs(offset) >= limit) {
                        refreshing = true;
                        move(offset > 0 ? limit : -limit);
                        if (listener != null)
                            listener.a(this);
                    } else {
                        move(0);
                    }
                    return true;
                }
            }
            break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void move(float y) {
        offset = y;
        view.setTranslationY(y);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0 || justScrolling)
            return;
        int text = refreshing ? R.string.ptr_loading : Math.abs(offset) < limit
                ? (offset > 0 ? R.string.ptr_pull_to_refresh : R.string.ptr_pull_to_load)
                : (offset > 0 ? R.string.ptr_release_to_refresh : R.string.ptr_release_to_load);
        float y = offset > 0 ? offset / 2 : getHeight() + offset / 2;
        canvas.drawText(getResources().getString(text), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
}

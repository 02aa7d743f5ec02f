// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltolist.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.pulltolist.pulltorefresh.pullableview.Pullable;

/**
 * Hosts a header, a Pullable content view and a footer, in that child order (a layout that holds only the content gets
 * R.layout.refresh_head and R.layout.load_more added). Pulling the content down past the header's height and letting go
 * calls the listener's refresh (a), pulling it up past the footer's height its load-more (b); the header or footer stays
 * shown until refreshCompleted() or loadmoreCompleted(). The header and footer show their state in a TextView with id
 * ptr_state.
 */
public class PullToRefreshLayout extends RelativeLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private f listener;
    private int state = IDLE;
    private float lastY, offset;
    private boolean pulling;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(f listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(final OnRefreshListener l) {
        listener = new f() {
            public void a(PullToRefreshLayout layout) {
                l.onRefresh(layout);
            }

            public void b(PullToRefreshLayout layout) {
                l.onLoadMore(layout);
            }
        };
    }

    public void refreshCompleted() {
        finish(REFRESHING);
    }

    public void loadmoreCompleted() {
        finish(LOADING);
    }

    private void finish(int which) {
        if (state == which) {
            state = IDLE;
            move(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 1) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            addView(inflater.inflate(R.layout.refresh_head, this, false), 0);
            addView(inflater.inflate(R.layout.load_more, this, false));
        }
    }

    private int contentIndex() {
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof Pullable)
                return i;
        return getChildCount() > 1 ? 1 : 0;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int ci = contentIndex();
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), i == ci
                    ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int ci = contentIndex();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = i < ci ? -child.getMeasuredHeight() : i == ci ? 0 : b - t;
            child.layout(0, top, r - l, i == ci ? b - t : top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int ci = contentIndex();
        View content = getChildAt(ci);
        Pullable p = content instanceof Pullable ? (Pullable) content : null;
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = e.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = (e.getY() - lastY) / 2;
            lastY = e.getY();
            if (state == IDLE && p != null && (offset > 0 || (offset == 0 && dy > 0 && p.canPullDown()))) {
                pulling = true;
                move(Math.max(0, offset + dy));
            } else if (state == IDLE && p != null && (offset < 0 || (offset == 0 && dy < 0 && p.canPullUp()))) {
                pulling = true;
                move(Math.min(0, offset + dy));
            }
            if (pulling && offset != 0) {
                // the content gives up the gesture while it is being pulled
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
                    release(ci);
                    return true;
                }
            }
            break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void release(int ci) {
        float limit = limit(offset > 0 ? ci - 1 : ci + 1);
        if (offset >= limit) {
            state = REFRESHING;
            move(limit);
            if (listener != null)
                listener.a(this);
        } else if (-offset >= limit) {
            state = LOADING;
            move(-limit);
            if (listener != null)
                listener.b(this);
        } else {
            move(0);
        }
    }

    private float limit(int index) {
        View v = getChildAt(index);
        return v != null && v.getHeight() > 0 ? v.getHeight() : 60 * getResources().getDisplayMetrics().density;
    }

    private void move(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setTranslationY(y);
        int ci = contentIndex();
        label(ci - 1, state == REFRESHING ? R.string.ptr_refreshing
                : y >= limit(ci - 1) ? R.string.ptr_release_to_refresh : R.string.ptr_pull_to_refresh);
        label(ci + 1, state == LOADING ? R.string.ptr_loading
                : -y >= limit(ci + 1) ? R.string.ptr_release_to_load : R.string.ptr_pull_to_load);
    }

    private void label(int index, int text) {
        View v = getChildAt(index);
        View t = v instanceof TextView ? v : v != null ? v.findViewById(R.id.ptr_state) : null;
        if (t instanceof TextView)
            ((TextView) t).setText(text);
    }
}

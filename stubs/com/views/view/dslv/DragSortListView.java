// Stand-in: replacement of the drag-sort list view library, written from this project's calls.
package com.views.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose items can be dragged (started by its DragSortController). While dragging, a floating view made by the
 * controller follows the finger; the drag listener (h) is told each item position it moves over, the drop listener the
 * position it is dropped on. The list itself moves no item. Each row the adapter makes is held in a frame of its own,
 * so a list child's first child is the adapter's row.
 */
public class DragSortListView extends ListView {
    private DragSortController controller;
    private h dragListener;
    private PositionListener dropListener;
    private boolean dragEnabled = true, switchItemNow;
    private View floatView;
    private final Point floatLoc = new Point();
    private int dy, hoverPos;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new RowFrameAdapter(adapter));
    }

    public void setFloatViewManager(DragSortController controller) {
        this.controller = controller;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Kept for the owner: this list never moves items itself. */
    public void setSwitchItemNow(boolean now) {
        switchItemNow = now;
    }

    public void setDragListener(h listener) {
        dragListener = listener;
    }

    public void setDropListener(PositionListener listener) {
        dropListener = listener;
    }

    public View getmFloatView() {
        return floatView;
    }

    public Point getmFloatLoc() {
        return floatLoc;
    }

    public int getmFloatViewHeight() {
        return floatView == null ? 0 : floatView.getHeight();
    }

    boolean startDrag(int position, int dx, int dy) {
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (!dragEnabled || controller == null || floatView != null || row == null)
            return false;
        View v = controller.c(position);
        if (v == null)
            return false;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        v.measure(MeasureSpec.makeMeasureSpec(lp != null && lp.width > 0 ? lp.width : getWidth(), MeasureSpec.EXACTLY),
                lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        floatView = v;
        this.dy = dy;
        hoverPos = position;
        floatLoc.set(row.getLeft(), row.getTop());
        // the rows and the list itself let go of the gesture that the drag now takes
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        invalidate();
        return true;
    }

    /** Ends the drag without a drop. */
    public void cancelDrag() {
        if (floatView != null) {
            View v = floatView;
            floatView = null;
            controller.a(v);
            invalidate();
        }
    }

    /** The controller sees every touch first (see dispatchTouchEvent), so it is not added as a plain listener. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        if (listener != controller)
            super.setOnTouchListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return (controller != null && controller.onTouch(this, e)) || super.dispatchTouchEvent(e);
    }

    void onDragTouch(MotionEvent e) {
        int pos = pointToPosition((int) e.getX(), (int) e.getY());
        int item = pos == INVALID_POSITION ? -1 : pos - getHeaderViewsCount();
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            floatLoc.y = (int) e.getY() - dy;
            if (item >= 0 && item != hoverPos) {
                hoverPos = item;
                if (dragListener != null)
                    dragListener.a(item);
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
            if (dropListener != null)
                dropListener.onPositionChanged(item >= 0 ? item : hoverPos);
            cancelDrag();
            break;
        case MotionEvent.ACTION_CANCEL:
            cancelDrag();
            break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null && controller.floatViewEnabled) {
            canvas.save();
            canvas.translate(floatLoc.x, floatLoc.y);
            floatView.draw(canvas);
            canvas.restore();
        }
    }

    /** Hands on the owner's adapter (getWrappedAdapter), with each of its rows in a frame. */
    private final class RowFrameAdapter extends HeaderViewListAdapter {
        RowFrameAdapter(ListAdapter adapter) {
            super(null, null, adapter);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout frame = convertView instanceof FrameLayout ? (FrameLayout) convertView : new FrameLayout(getContext());
            View row = super.getView(position, frame.getChildCount() > 0 ? frame.getChildAt(0) : null, parent);
            if (frame.getChildCount() == 0 || frame.getChildAt(0) != row) {
                frame.removeAllViews();
                if (row.getParent() instanceof ViewGroup)
                    ((ViewGroup) row.getParent()).removeView(row);
                frame.addView(row);
            }
            return frame;
        }
    }
}

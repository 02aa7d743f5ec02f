// Stand-in: replacement of the drag-sort list view library, written from this project's calls.
package com.views.view.dslv;

import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Touch listener and floating-view manager of a DragSortListView. A long press on an item (drag start mode 2; mode 0
 * starts on touch down) starts a drag through a(position, dx, dy); a tap tells the tap listener (c) the item's position.
 * c(position) makes the floating view, a(view) is told when it is dropped or cancelled.
 */
public class DragSortController implements View.OnTouchListener {
    protected final DragSortListView listView;
    private final GestureDetector detector;
    private c tapListener;
    boolean floatViewEnabled = true;
    private boolean sortEnabled;
    private int dragStartMode = 2, removeMode;
    protected int backgroundColor = Color.BLACK;

    public DragSortController(DragSortListView listView) {
        this.listView = listView;
        detector = new GestureDetector(listView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (dragStartMode == 0)
                    startAt(e);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (dragStartMode != 0)
                    startAt(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int item = itemAt(e);
                if (item >= 0 && tapListener != null) {
                    tapListener.a(item);
                    tapListener.b(item);
                }
                return false;
            }
        });
    }

    /** Forgets the tap listener. */
    public void a() {
        tapListener = null;
    }

    /** Goes back to the default drag start (long press). */
    public void b() {
        dragStartMode = 2;
    }

    /** Ends a drag in progress. */
    public void c() {
        listView.cancelDrag();
    }

    /** Whether the floating view is drawn while dragging. */
    public void a(boolean enabled) {
        floatViewEnabled = enabled;
    }

    /** Sort flag, kept for the owner: this list leaves reordering and removal to its drag and drop listeners. */
    public void b(boolean enabled) {
        sortEnabled = enabled;
    }

    public void a(int mode) {
        dragStartMode = mode;
    }

    /** Remove mode, kept for the owner (see b(boolean)). */
    public void b(int mode) {
        removeMode = mode;
    }

    public void d(int color) {
        backgroundColor = color;
    }

    public void a(c listener) {
        tapListener = listener;
    }

    /** Starts dragging item position, touched at (dx, dy) inside its row. */
    public boolean a(int position, int dx, int dy) {
        return listView.startDrag(position, dx, dy);
    }

    /** Makes the floating view of item position; null refuses the drag. */
    public View c(int position) {
        return null;
    }

    /** The floating view is no longer used. */
    public void a(View floatView) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        detector.onTouchEvent(e);
        if (listView.getmFloatView() == null)
            return false;
        listView.onDragTouch(e);
        return true;
    }

    private int itemAt(MotionEvent e) {
        int pos = listView.pointToPosition((int) e.getX(), (int) e.getY());
        return pos == AdapterView.INVALID_POSITION ? -1 : pos - listView.getHeaderViewsCount();
    }

    private void startAt(MotionEvent e) {
        int item = itemAt(e);
        View row = item < 0 ? null : listView.getChildAt(item + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        if (row != null)
            a(item, (int) e.getX() - row.getLeft(), (int) e.getY() - row.getTop());
    }
}

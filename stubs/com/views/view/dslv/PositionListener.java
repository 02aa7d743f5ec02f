// Stand-in: replacement of the drag-sort list view library, written from this project's calls.
package com.views.view.dslv;

/** Drop listener of DragSortListView: told the item position the floating view is dropped on. */
public interface PositionListener {
    void onPositionChanged(int position);
}

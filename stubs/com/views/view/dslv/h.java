// Stand-in: replacement of the drag-sort list view library, written from this project's calls.
package com.views.view.dslv;

/** Drag listener of DragSortListView: told each item position the floating view moves over during a drag. */
public interface h {
    void a(int position);
}

// Stand-in: replacement of the drag-sort list view library, written from this project's calls.
package com.views.view.dslv;

/** Tap listener of DragSortController: both are told the tapped item's position, a first, then b. */
public interface c {
    void a(int position);

    void b(int position);
}

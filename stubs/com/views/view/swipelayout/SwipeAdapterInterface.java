// Stand-in: replacement of the swipe layout library, written from this project's calls.
package com.views.view.swipelayout;

/** Marks an adapter whose rows hold a SwipeLayout (see BaseSwipeAdapter). */
public interface SwipeAdapterInterface {
}

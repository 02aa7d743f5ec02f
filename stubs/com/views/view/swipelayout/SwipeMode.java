// Stand-in: replacement of the swipe layout library, written from this project's calls.
package com.views.view.swipelayout;

/** Whether one row (SINGLE) or several rows (MULTIPLE) of a swipe adapter may be open at once. */
public final class SwipeMode {
    public static final int SINGLE = 0;
    public static final int MULTIPLE = 1;

    private SwipeMode() {
    }
}

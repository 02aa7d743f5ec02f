// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltorefresh.library.view;

import android.view.View;

/** Refresh listener of PullToRefreshBase: called when an end is pulled and let go. */
public interface s<V extends View> {
    void a(PullToRefreshBase<V> refreshView);
}

// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com;

/** Refresh listener of com.PullToRefreshLayout: pulled down (refresh) and pulled up (load more). */
public interface OnRefreshListener {
    void onRefresh();

    void onLoadMore();
}

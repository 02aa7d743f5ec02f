// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltolist.pulltorefresh;

/** Refresh listener of PullToRefreshLayout under its plain names. */
public interface OnRefreshListener {
    void onRefresh(PullToRefreshLayout layout);

    void onLoadMore(PullToRefreshLayout layout);
}

// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltolist.pulltorefresh;

/** Refresh listener of PullToRefreshLayout: a = pulled down (refresh), b = pulled up (load more). */
public interface f {
    void a(PullToRefreshLayout layout);

    void b(PullToRefreshLayout layout);
}

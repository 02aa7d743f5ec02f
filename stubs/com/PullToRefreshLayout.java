// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com;

import android.content.Context;
import android.util.AttributeSet;

/** The pull-to-refresh layout under its older name, with a listener that takes no arguments. */
public class PullToRefreshLayout extends com.pulltolist.pulltorefresh.PullToRefreshLayout {
    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener l) {
        setOnRefreshListener(new com.pulltolist.pulltorefresh.f() {
            public void a(com.pulltolist.pulltorefresh.PullToRefreshLayout layout) {
                l.onRefresh();
            }

            public void b(com.pulltolist.pulltorefresh.PullToRefreshLayout layout) {
                l.onLoadMore();
            }
        });
    }

    /** Ends the refresh; result 0 is success (the layout hides its header either way). */
    public void refreshFinish(int result) {
        refreshCompleted();
    }
}

// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltolist.pulltorefresh.pullableview;

import android.view.View;
import android.widget.AbsListView;

/** A view that tells its pull-to-refresh host whether it is scrolled to its top (pull down) or bottom (pull up). */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();

    static boolean atTop(AbsListView v) {
        View first = v.getChildAt(0);
        return v.getCount() == 0 || (v.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= v.getPaddingTop());
    }

    static boolean atBottom(AbsListView v) {
        View last = v.getChildAt(v.getChildCount() - 1);
        return v.getCount() == 0 || (v.getLastVisiblePosition() == v.getCount() - 1 && last != null
                && last.getBottom() <= v.getHeight() - v.getPaddingBottom());
    }
}

// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltolist.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;

/** PullableListView whose pull down and pull up can each be switched off. */
public class PullableListViewWithControl extends PullableListView {
    private boolean pullDown = true;
    private boolean pullUp = true;

    public PullableListViewWithControl(Context context) {
        super(context);
    }

    public PullableListViewWithControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanPullDown(boolean can) {
        pullDown = can;
    }

    public void setCanPullUp(boolean can) {
        pullUp = can;
    }

    @Override
    public boolean canPullDown() {
        return pullDown && super.canPullDown();
    }

    @Override
    public boolean canPullUp() {
        return pullUp && super.canPullUp();
    }
}

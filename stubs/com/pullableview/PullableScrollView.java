// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.pulltolist.pulltorefresh.pullableview.Pullable;

/** ScrollView that can be pulled down when scrolled to its top and up when scrolled to its bottom. */
public class PullableScrollView extends ScrollView implements Pullable {
    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        return getChildCount() == 0 || getScrollY() >= getChildAt(0).getHeight() - getHeight();
    }
}

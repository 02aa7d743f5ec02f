// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltolist.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView that can be pulled down at its top and up at its bottom. */
public class PullableListView extends ListView implements Pullable {
    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return Pullable.atTop(this);
    }

    @Override
    public boolean canPullUp() {
        return Pullable.atBottom(this);
    }
}

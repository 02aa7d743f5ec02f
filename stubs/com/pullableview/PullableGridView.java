// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pullableview;

import android.content.Context;
import android.util.AttributeSet;

/** The pullable grid under its older name. */
public class PullableGridView extends com.pulltolist.pulltorefresh.pullableview.PullableGridView {
    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

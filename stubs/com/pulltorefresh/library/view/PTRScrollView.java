// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.pullableview.PullableScrollView;

/** Pull-to-refresh wrapper of a ScrollView; the layout's child goes into the ScrollView. */
public class PTRScrollView extends PullToRefreshBase<ScrollView> {
    public PTRScrollView(Context context) {
        this(context, null);
    }

    public PTRScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new PullableScrollView(context);
    }
}

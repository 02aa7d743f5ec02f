/*
 * Only onMeasure differs from GridView; adapters, layout and scrolling are inherited unchanged.
 */
package com.galsaza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView measured at the full height of its rows, so that it can sit inside a scrolling list.
 */
public class ExpendGridView extends GridView {

    public ExpendGridView(Context context) {
        super(context);
    }

    public ExpendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpendGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bound fits MeasureSpec's 30 size bits, since the top two hold the mode. AT_MOST with
        // so large a bound lets the grid take the height of all its rows, instead of the single
        // row it measures under a scrolling parent's UNSPECIFIED spec.
        int fullHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, fullHeight);
    }
}

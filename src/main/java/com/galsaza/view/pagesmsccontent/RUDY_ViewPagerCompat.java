/*
 * ViewPager that drops touch handling while a static flag is off. Because the flag is static,
 * turning it off stops swiping in every instance at once. setCurrentItem still moves pages either
 * way.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The tab pager of RUDY_IndicatorFragmentActivity; swiping between the pages is off while
 * bScrollLeftRight is false.
 */
public class RUDY_ViewPagerCompat extends ViewPager {

    public static boolean bScrollLeftRight = true;

    public RUDY_ViewPagerCompat(Context context) {
        super(context);
    }

    public RUDY_ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves touches to the children, so rows inside the pages still get
        // taps.
        return bScrollLeftRight && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return bScrollLeftRight && super.onTouchEvent(event);
    }
}

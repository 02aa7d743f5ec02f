// Stand-in: replacement of the sliding menu library, written from this project's calls.
package com.menucontroller.slidemenu.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds the activity's content (the view above the menus) and the menu settings: mode LEFT, RIGHT or LEFT_RIGHT, touch
 * modes MARGIN, FULLSCREEN or NONE, the behind offset (how much of the content stays shown when a menu is open), fade
 * and shadow. This project sets no menu view, so the content always fills the layout.
 */
public class SlidingMenu extends RelativeLayout {
    public static final int LEFT = 0, RIGHT = 1, LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0, TOUCHMODE_FULLSCREEN = 1, TOUCHMODE_NONE = 2;
    /**
     * These settings are stored but never read in this stub, so they change nothing; a sliding
     * menu library uses them to place, drag and draw its menus.
     */
    private int mode = LEFT, touchModeAbove = TOUCHMODE_MARGIN, touchModeBehind = TOUCHMODE_MARGIN;
    private int behindOffset, secondaryOffset, shadowWidth;
    private float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(View content) {
        removeAllViews();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSecondaryMenuOffset(int offset) {
        secondaryOffset = offset;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setTouchModeBehind(int touchMode) {
        touchModeBehind = touchMode;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
    }
}

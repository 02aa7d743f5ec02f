// Stand-in: replacement of the sliding-up panel library, written from this project's calls.
package com.views.view.slideuplayout;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the main content (first) fills the layout, the panel (second) lies over it. Collapsed, only the panel's
 * top strip of panel height shows at the bottom; expanded, the panel covers the whole layout. The state is kept in
 * SavedState across re-creation.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    private int panelHeight;
    private boolean expanded;
    private SimplePanelSlideListener listener;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = (int) (68 * getResources().getDisplayMetrics().density);
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void setPanelSlideListener(SimplePanelSlideListener listener) {
        this.listener = listener;
    }

    public void expandPanel() {
        setExpanded(true);
    }

    public void collapsePanel() {
        setExpanded(false);
    }

    /**
     * Unlike the library, which animates the panel and calls the listener once the slide settles,
     * this stub moves the panel at once with a relayout and tells the listener straight away; with
     * fewer than two children it does nothing and calls no listener.
     */
    private void setExpanded(boolean expand) {
        if (expanded == expand || getChildCount() < 2)
            return;
        expanded = expand;
        requestLayout();
        View panel = getChildAt(1);
        if (listener != null) {
            if (expand)
                listener.onPanelExpanded(panel);
            else
                listener.onPanelCollapsed(panel);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(i == 0 ? h - panelHeight : h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        if (getChildCount() > 0)
            getChildAt(0).layout(0, 0, r - l, h - panelHeight);
        if (getChildCount() > 1) {
            int top = expanded ? 0 : h - panelHeight;
            getChildAt(1).layout(0, top, r - l, top + h);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), expanded);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        expanded = ((SavedState) state).expanded;
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, (byte) 0);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        final boolean expanded;

        SavedState(Parcelable superState, boolean expanded) {
            super(superState);
            this.expanded = expanded;
        }

        public SavedState(Parcel in, byte unused) {
            super(in);
            expanded = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expanded ? 1 : 0);
        }
    }
}

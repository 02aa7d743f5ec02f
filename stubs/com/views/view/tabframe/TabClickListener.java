// Stand-in: replacement of the tab frame widget library, written from this project's calls.
package com.views.view.tabframe;

import android.view.View;

/** Click on tab header index of a TabFramelayout: selects that tab, shows its frame and tells the change listener. */
public class TabClickListener implements View.OnClickListener {
    private final TabFramelayout layout;
    private final int index;

    public TabClickListener(TabFramelayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        layout.selectTabAtIndex(index).showTabFrameAtIndex(index);
        if (layout.onTabChangedListener != null)
            layout.onTabChangedListener.onTabChanged(index);
    }
}

// Stand-in: replacement of the sliding-up panel library, written from this project's calls.
package com.views.view.slideuplayout;

import android.view.View;

/** Listener of SlidingUpPanelLayout, told when the panel has collapsed or expanded; override what you need. */
public class SimplePanelSlideListener {
    public void onPanelCollapsed(View panel) {
    }

    public void onPanelExpanded(View panel) {
    }
}

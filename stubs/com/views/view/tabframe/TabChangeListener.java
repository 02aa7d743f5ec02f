// Stand-in: replacement of the tab frame widget library, written from this project's calls.
package com.views.view.tabframe;

/** Told the index of the tab that a TabFramelayout switched to. */
public interface TabChangeListener {
    void onTabChanged(int index);
}

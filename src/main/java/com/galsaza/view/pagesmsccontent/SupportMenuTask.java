/*
 * Runnable that stores an event's payload as the left menu's items. It rebuilds the list adapter
 * when the list view already exists.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.MenuItem;
import com.galsaza.source.SourceEvent;

import java.util.List;

/** Takes the menu rows the source manager built and shows them in the left menu. */
final class SupportMenuTask implements Runnable {
    final LeftMenuFragment fragment;
    final SourceEvent event;

    SupportMenuTask(LeftMenuFragment fragment, SourceEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // The cast checks only that the payload is a List. Its element type is not checked here.
        fragment.menuItems = (List<MenuItem>) event.getPayload();
        // Before the view exists the rows are kept; onActivityCreated shows them.
        if (fragment.listView != null) {
            fragment.menuAdapter = fragment.setupListAdapter();
        }
    }
}

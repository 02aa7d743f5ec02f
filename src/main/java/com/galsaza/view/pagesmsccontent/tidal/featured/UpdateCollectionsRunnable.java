/*
 * Carries a list to TidalWhatsNewFragment2's adapter, so the data swap and the redraw happen when
 * the runnable is run, not when it is built.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.app.WAApplication;

import java.util.List;

/**
 * Replaces the owner's adapter data, refreshes the list and hides progress. It must run where
 * views can be touched.
 */
final class UpdateCollectionsRunnable implements Runnable {

    final TidalWhatsNewFragment2 owner;
    final List items;

    @Override
    public final void run()
    {
        // The list used is the one given to the constructor, and setItems must come before
        // notifyDataSetChanged so the redraw sees it.
        owner.adapter.setItems(items);
        owner.adapter.notifyDataSetChanged();
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }

    UpdateCollectionsRunnable(TidalWhatsNewFragment2 fragment, List list)
    {
        owner = fragment;
        items = list;
    }
}

/*
 * Keeps the RisingMainFragment and the list reference it was given, and on run hands that same
 * reference to the owner's adapter before hiding progress; the list is read only when the runnable
 * runs, so changes made to it before then are shown.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.app.WAApplication;

import java.util.List;

/**
 * Replaces the adapter data and refreshes it, then hides progress. It must run on the thread that
 * owns the list view.
 */
final class UpdateSectionsRunnable implements Runnable{

    @Override
    public final void run() {
        owner.adapter.setItems(data);
        owner.adapter.notifyDataSetChanged();
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }

    UpdateSectionsRunnable(RisingMainFragment parent, List items){
        owner = parent;
        data = items;
    }

    final RisingMainFragment owner;
    final List data;
}

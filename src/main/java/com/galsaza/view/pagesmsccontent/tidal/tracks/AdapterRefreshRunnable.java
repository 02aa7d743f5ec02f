/*
 * Puts the built section collections into the What's New adapter, redraws the list and closes the
 * progress dialog. SectionLoadCallback posts it to the fragment's handler once the reply count
 * reaches the request total.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.app.WAApplication;

import java.util.List;

final class AdapterRefreshRunnable implements Runnable {
    final TidalWhatsNewFragment owner;
    final List items;

    AdapterRefreshRunnable(TidalWhatsNewFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        this.owner.adapter.setItems(this.items);
        this.owner.adapter.notifyDataSetChanged();
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
    }
}

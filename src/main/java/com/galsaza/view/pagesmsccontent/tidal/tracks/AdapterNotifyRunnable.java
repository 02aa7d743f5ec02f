/*
 * Posted to the What's New fragment's handler, it makes the adapter redraw its current rows
 * without changing its data.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

final class AdapterNotifyRunnable  implements Runnable{
    final TidalWhatsNewFragment owner;

    AdapterNotifyRunnable(TidalWhatsNewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.adapter.notifyDataSetChanged();
    }
}

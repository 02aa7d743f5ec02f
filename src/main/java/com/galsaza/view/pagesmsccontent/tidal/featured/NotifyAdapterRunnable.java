/*
 * Tells the owning fragment's adapter that its data changed, so the views bound to it redraw from
 * the current data.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

final class NotifyAdapterRunnable implements Runnable {

    final TidalWhatsNewFragment2 owner;

    @Override
    public final void run()
    {
        owner.adapter.notifyDataSetChanged();
    }

    NotifyAdapterRunnable(TidalWhatsNewFragment2 fragment)
    {
        owner = fragment;
    }
}

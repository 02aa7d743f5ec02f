/*
 * Posted to notify RisingMainFragment's adapter of changed data; adapter must be non-null when it
 * runs.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

final class NotifyAdapterRunnable implements Runnable{
    NotifyAdapterRunnable(RisingMainFragment parent){
        owner = parent;
    }

    @Override
    public final void run() {
        owner.adapter.notifyDataSetChanged();
    }

    final RisingMainFragment owner;
}

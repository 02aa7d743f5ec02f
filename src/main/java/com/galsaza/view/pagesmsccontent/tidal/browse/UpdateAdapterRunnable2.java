/*
 * Posted to the tracks fragment's handler: it gives the adapter the list captured at construction
 * and notifies the adapter so the list view redraws on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import java.util.List;

final class UpdateAdapterRunnable2
    implements Runnable
{
    final RisingTracksFragment fragment;
    final List items;

    UpdateAdapterRunnable2(RisingTracksFragment that, List paramList)
    {
        fragment = that;
        items = paramList;
    }

    @Override
    public void run()
    {
        fragment.adapter.setTracks(items);
        fragment.adapter.notifyDataSetChanged();
    }
}

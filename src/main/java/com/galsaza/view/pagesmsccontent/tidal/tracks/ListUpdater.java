/*
 * Runs on the fragment's handler. It swaps the given tracks into the adapter, redraws the list,
 * then refreshes the play button through refreshPlayStatus, which needs the new tracks in place.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import java.util.List;

final class ListUpdater implements Runnable
{
    final TidalTracksFragment fragment;
    final List items;

    ListUpdater(TidalTracksFragment owner, List tracks)
    {
        fragment = owner;
        items = tracks;
    }

    @Override
    public final void run()
    {
        fragment.adapter.setTracks(items);
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshPlayStatus();
    }
}

/*
 * Turns a tap on a list row into playback of that track by calling playTrackAt with the position
 * shifted down by one.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener
{
    final TidalTracksFragment fragment;

    ItemClickListener(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list has a header row at position 0
        fragment.playTrackAt(position-1);
    }
}

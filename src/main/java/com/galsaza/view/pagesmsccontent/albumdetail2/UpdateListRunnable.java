/*
 * Pushes a list of items into the fragment's adapter on the handler's thread, redraws the rows and
 * refreshes the play icon; if the fragment has no adapter yet, nothing happens.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.adapters2.SongSearchAdapter;

import java.util.List;

final class UpdateListRunnable implements Runnable
{
    private final AlbumDetailFragment2 fragment;
    private final List items;

    UpdateListRunnable(
        AlbumDetailFragment2 fragment, List items
    )
    {
        this.fragment = fragment;
        this.items    = items;
    }

    @Override
    public final void run()
    {
        SongSearchAdapter adapter = this.fragment.getAdapter();

        if ( adapter != null )
        {
            // The list passed in is set as the adapter's songs before redrawing.
            adapter.setSongs( this.items );
            adapter.notifyDataSetChanged();

            // Runs after setSongs because isCurrentPlaying reads the adapter's songs to choose the
            // icon.
            this.fragment.updatePlayState();
        }
    }
}

/*
 * Redraws ArtistDetailsFragment's list. When getSongAdapter returns an adapter, it clears the
 * scrolling flag and notifies a data change. It then shows the empty view if the adapter's data is
 * null or empty, and hides it otherwise.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.music.ArtistAdapter;

final class ArtistsRefreshRunnable implements Runnable
{
    final ArtistDetailsFragment owner;

    ArtistsRefreshRunnable(ArtistDetailsFragment paramArtistDetailsFragment)
    {
        this.owner = paramArtistDetailsFragment;
    }

    @Override
    public final void run()
    {
        // A null adapter means there is nothing to redraw, so the runnable does nothing.
        ArtistAdapter localArtistAdapter = this.owner.getSongAdapter();
        if (localArtistAdapter != null)
        {
            localArtistAdapter.setScrolling(false);
            localArtistAdapter.notifyDataSetChanged();
            if ((localArtistAdapter.getData() != null) && (localArtistAdapter.getData().size() > 0))
                this.owner.setEmptyVisible(false);
            else
                this.owner.setEmptyVisible(true);
        }
    }
}

/*
 * Loads ArtistDetailsFragment's songs into the given adapter. It reads owner.songs when it runs
 * and resets the tab index to 0. It then sets the data, notifies a change, clears the scrolling
 * flag, ends any load-more, and shows the empty view only for a null or empty list.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.music.ArtistAdapter;

import java.util.List;

final class ArtistsUpdateRunnable implements Runnable
{
    final ArtistDetailsFragment owner;
    final ArtistAdapter adapter;

    ArtistsUpdateRunnable(ArtistDetailsFragment paramArtistDetailsFragment, ArtistAdapter paramArtistAdapter)
    {
        this.owner = paramArtistDetailsFragment;
        this.adapter = paramArtistAdapter;
    }

    @Override
    public final void run()
    {
        List localList = this.owner.songs;
        this.adapter.setTabIndex(0);
        this.adapter.setData(localList);
        this.adapter.notifyDataSetChanged();
        this.adapter.setScrolling(false);
        // The owner's refreshLayout must be non-null when the runnable runs, otherwise this call
        // throws.
        this.owner.refreshLayout.loadmoreCompleted();
        if ((localList != null) && (localList.size() > 0))
        {
            this.owner.setEmptyVisible(false);
            return;
        }
        this.owner.setEmptyVisible(true);
    }
}

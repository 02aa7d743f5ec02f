package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.music.ListLoadedListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Forwards a tapped item and its list to the fragment's showItem, which opens the item menu.
 */
final class ArtistDetailDataListener
    implements ListLoadedListener
{
    final ArtistDetailFragment owner;

    ArtistDetailDataListener(ArtistDetailFragment paramArtistDetailFragment)
    {
        this.owner = paramArtistDetailFragment;
    }

    @Override
    public final void onListLoaded(int paramInt, List<AlbumInfo> paramList)
    {
        this.owner.showItem(paramInt, paramList);
    }
}

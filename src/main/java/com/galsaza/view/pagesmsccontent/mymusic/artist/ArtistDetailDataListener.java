/*
 * Passes a more-click from the adapter, with the clicked position and the adapter's list, straight
 * to ArtistDetailFragment.showItem, which reads the item at that position and sets up its option
 * menu.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.MoreClickCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ArtistDetailDataListener
    implements MoreClickCallback
{
    final ArtistDetailFragment owner;

    ArtistDetailDataListener(ArtistDetailFragment paramArtistDetailFragment)
    {
        this.owner = paramArtistDetailFragment;
    }

    @Override
    public final void onMoreClick(int paramInt, List<AlbumInfo> paramList)
    {
        this.owner.showItem(paramInt, paramList);
    }
}

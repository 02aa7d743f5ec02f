/*
 * Passes a more-click from the adapter, with the clicked position and the adapter's list,
 * unchanged to ArtistDetailsFragment.selectItem.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.MoreClickCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ArtistsDataListener
    implements MoreClickCallback
{
    final ArtistDetailsFragment owner;

    ArtistsDataListener(ArtistDetailsFragment paramArtistDetailsFragment)
    {
        this.owner = paramArtistDetailsFragment;
    }

    @Override
    public final void onMoreClick(int paramInt, List<AlbumInfo> paramList)
    {
        this.owner.selectItem(paramInt, paramList);
    }
}

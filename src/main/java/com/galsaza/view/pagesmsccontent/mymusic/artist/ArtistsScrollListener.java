/*
 * Loads row icons for ArtistDetailsFragment's list as rows become visible. A scroll start flags
 * the adapter as scrolling, and each visible position gets its image through the fragment's
 * imageLoader. onScrollIdle is empty, so the update and refresh runnables clear the flag.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ScrollListenerBase;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.ListViewUtils;

final class ArtistsScrollListener extends ScrollListenerBase
{
    final ArtistDetailsFragment owner;

    ArtistsScrollListener(ArtistDetailsFragment paramArtistDetailsFragment)
    {
        this.owner = paramArtistDetailsFragment;
    }

    @Override
    public final void onScrollStart(int paramInt)
    {
        ArtistAdapter localArtistAdapter = this.owner.getSongAdapter();
        if (localArtistAdapter != null)
            localArtistAdapter.setScrolling(true);
    }

    @Override
    public final void onItemVisible(AbsListView paramAbsListView, int paramInt)
    {
        ArtistAdapter localArtistAdapter = this.owner.getSongAdapter();
        if (localArtistAdapter != null)
        {
            // No image is loaded when the icon view for that position cannot be found; otherwise
            // the adapter item at the same position supplies the image.
            ImageView localImageView = ListViewUtils.findItemImageView(this.owner.listView, paramInt, R.id.vicon);
            if (localImageView != null)
            {
                AlbumInfo localAlbumInfo = (AlbumInfo)localArtistAdapter.getItem(paramInt);
                // Reads the fragment's imageLoader field directly, so that field must be non-null.
                this.owner.imageLoader.displayImage(localAlbumInfo, localImageView, R.drawable.global_images, null);
            }
        }
    }

    @Override
    public final void onScrollIdle(int paramInt)
    {
    }
}

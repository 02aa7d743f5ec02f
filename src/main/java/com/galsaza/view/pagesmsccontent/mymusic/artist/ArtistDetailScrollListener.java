/*
 * Lets ArtistDetailFragment's list load row images as rows come into view. A scroll start marks
 * the adapter as scrolling, and each visible position gets its icon through the fragment's
 * ImageLoader2. onScrollIdle does nothing, so the update and refresh runnables are what set the
 * flag back to false.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ScrollListenerBase;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.ListViewUtils;

final class ArtistDetailScrollListener extends ScrollListenerBase {
  final ArtistDetailFragment owner;

  ArtistDetailScrollListener(ArtistDetailFragment paramArtistDetailFragment)
  {
    this.owner = paramArtistDetailFragment;
  }

  @Override
  public final void onScrollStart(int paramInt)
  {
    ArtistAdapter localArtistAdapter = this.owner.getListAdapter();
    if (localArtistAdapter != null)
      localArtistAdapter.setScrolling(true);
  }

  @Override
  public final void onItemVisible(AbsListView paramAbsListView, int paramInt)
  {
    ArtistAdapter localArtistAdapter = this.owner.getListAdapter();
    if (localArtistAdapter != null)
    {
      // Nothing is loaded when the icon view for that position is not found; otherwise the adapter
      // item at the same position supplies the image.
      ImageView localImageView = ListViewUtils.findItemImageView(this.owner.listView, paramInt, R.id.vicon);
      if (localImageView != null)
      {
        AlbumInfo localAlbumInfo = (AlbumInfo)localArtistAdapter.getItem(paramInt);
        // Uses the fragment's imageLoader field directly, so that field must still be non-null.
        this.owner.imageLoader.displayImage(localAlbumInfo, localImageView, R.drawable.global_images, null);
      }
    }
  }

  @Override
  public final void onScrollIdle(int paramInt)
  {
  }
}

/*
 * Loads ArtistDetailFragment's sorted items into the adapter on the handler's thread. It reads
 * owner.items when it runs, not when it is posted. It resets the tab index to 0, notifies a
 * change, clears the scrolling flag, ends any load-more, and shows the empty view only for a null
 * or empty list.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.music.ArtistAdapter;

import java.util.List;

final class ArtistDetailUpdateRunnable implements Runnable
{
  final ArtistDetailFragment owner;
  final ArtistAdapter adapter;

  ArtistDetailUpdateRunnable(ArtistDetailFragment paramArtistDetailFragment, ArtistAdapter paramArtistAdapter)
  {
    this.owner = paramArtistDetailFragment;
    this.adapter = paramArtistAdapter;
  }

  @Override
  public final void run()
  {
    List localList = this.owner.items;
    this.adapter.setTabIndex(0);
    this.adapter.setData(localList);
    this.adapter.notifyDataSetChanged();
    this.adapter.setScrolling(false);
    // The owner's refreshLayout must be non-null when this runs; onDestroy sets it to null.
    this.owner.refreshLayout.loadmoreCompleted();
    if ((localList != null) && (localList.size() > 0))
    {
      this.owner.setEmptyVisible(false);
      return;
    }
    this.owner.setEmptyVisible(true);
  }
}

/*
 * Redraws the detail list after ArtistDetailFragment.update posts it on a fragment-hide event. It
 * clears the adapter's scrolling flag, notifies a data change, and shows the empty view when the
 * adapter's data is null or empty.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.music.ArtistAdapter;

final class ArtistDetailRefreshRunnable implements Runnable
{
  final ArtistDetailFragment owner;

  ArtistDetailRefreshRunnable(ArtistDetailFragment paramArtistDetailFragment)
  {
    this.owner = paramArtistDetailFragment;
  }

  @Override
  public final void run()
  {
    // The adapter is null once onDestroy has cleared listView, and then nothing is done.
    ArtistAdapter localArtistAdapter = this.owner.getListAdapter();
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

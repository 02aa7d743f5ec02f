/*
 * Pull-to-refresh callback for ArtistDetailFragment that loads nothing. Each callback ends the
 * pull at once by calling loadmoreCompleted on the layout it receives, which fits the fragment
 * turning pulling off.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

final class ArtistDetailPullListener
  implements f
{
  final ArtistDetailFragment owner;

  ArtistDetailPullListener(ArtistDetailFragment paramArtistDetailFragment)
  {
    this.owner = paramArtistDetailFragment;
  }

  @Override
  public final void a(PullToRefreshLayout paramPullToRefreshLayout)
  {
    paramPullToRefreshLayout.loadmoreCompleted();
  }

  @Override
  public final void b(PullToRefreshLayout paramPullToRefreshLayout)
  {
    paramPullToRefreshLayout.loadmoreCompleted();
  }
}

/*
 * Pull-to-refresh callbacks for the track list.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

final class RefreshListener
  implements f
{
  final AnchorDetailFragment fragment;

  RefreshListener(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void a(PullToRefreshLayout layout)
  {
    // a stops pending icon loads, ends the pull at once and clears the adapter's scrolling flag,
    // without loading anything.
    AnchorDetailFragment fragment = this.fragment;
    if (fragment.imageLoader != null) {
      fragment.imageLoader.stop();
    }
    layout.refreshCompleted();
    this.fragment.trackAdapter.setScrolling(false);
  }
  
  @Override
  public final void b(PullToRefreshLayout layout)
  {
    // b moves to the next page only if the last page had tracks, so after an empty page the same
    // page is asked for again.
    if (this.fragment.hasMore) {
      this.fragment.page++;
    }
    this.fragment.loadTracks();
  }
}

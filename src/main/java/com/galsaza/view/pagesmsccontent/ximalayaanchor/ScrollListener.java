/*
 * Tracks the visible range of the track list and loads row icons once scrolling stops.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import android.widget.AbsListView;

final class ScrollListener
  implements AbsListView.OnScrollListener
{
  final AnchorDetailFragment fragment;

  ScrollListener(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount)
  {
    this.fragment.firstVisibleItem = firstVisible;
    // Stores an exclusive end, e.g. first 3 with 5 visible gives 8.
    this.fragment.lastVisibleItem = (firstVisible + visibleCount);
  }
  
  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Every state change marks the adapter as scrolling. At state 0, the idle state, icons for the
    // stored range are loaded.
    this.fragment.trackAdapter.setScrolling(true);
    if (scrollState == 0) {
      AnchorDetailFragment.loadVisibleIcons(this.fragment, this.fragment.firstVisibleItem, this.fragment.lastVisibleItem);
    }
  }
}

/*
 * Runnable that shows the favorite list's empty view when the list has no adapter or at most one
 * row, and hides the empty view otherwise.
 */
package com.galsaza.view.pagesmsccontent;

import android.widget.ListAdapter;

final class AdapterCountChecker
  implements Runnable
{
  final FavoriteListFragment host;
  
  AdapterCountChecker(FavoriteListFragment paramFavoriteListFragment)
  {
    this.host = paramFavoriteListFragment;
  }
  
  @Override
  public final void run()
  {
    ListAdapter localListAdapter = this.host.listView.getAdapter();
    // Counts of 0 and 1 both count as empty, so the empty view stays up until the adapter reports
    // 2 or more rows.
    if ((localListAdapter == null) || (localListAdapter.getCount() <= 1))
    {
      FavoriteListFragment.setEmptyViewVisible(this.host.emptyView, true);
      return;
    }
    FavoriteListFragment.setEmptyViewVisible(this.host.emptyView, false);
  }
}

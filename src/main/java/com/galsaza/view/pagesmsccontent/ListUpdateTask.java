/*
 * Runnable that swaps a new item list into the favorite list's adapter and refreshes the screen.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.SearchResultAdapter2;

import java.util.List;

final class ListUpdateTask
  implements Runnable
{
  final FavoriteListFragment host;
  final List items;
  
  ListUpdateTask(FavoriteListFragment paramFavoriteListFragment, List paramList)
  {
    this.host = paramFavoriteListFragment;
    this.items = paramList;
  }
  
  @Override
  public final void run()
  {
    SearchResultAdapter2 localSearchResultAdapter2 = this.host.getListAdapter();
    if (localSearchResultAdapter2 != null)
    {
      // Items are set before notifyDataSetChanged so the redraw reads the new list; the play state
      // refresh and list-updated handling follow. With no adapter, nothing happens.
      localSearchResultAdapter2.setItems(this.items);
      localSearchResultAdapter2.notifyDataSetChanged();
      this.host.refreshPlayState();
      FavoriteListFragment.onListUpdated(this.host);
    }
  }
}

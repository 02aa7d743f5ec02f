/*
 * Adapter callback that passes a clicked position and the item list straight to the fragment's
 * onItemsChanged.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.SearchItemCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ListLoadCallback
  implements SearchItemCallback
{
  final FavoriteListFragment host;
  
  ListLoadCallback(FavoriteListFragment paramFavoriteListFragment)
  {
    this.host = paramFavoriteListFragment;
  }
  
  @Override
  public final void onItemClick(int paramInt, List<AlbumInfo> paramList)
  {
    this.host.onItemsChanged(paramInt, paramList);
  }
}

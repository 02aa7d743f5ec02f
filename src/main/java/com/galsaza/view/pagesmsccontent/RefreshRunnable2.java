/*
 * Runnable that calls refreshPlayState on its FavoriteListFragment.
 */
package com.galsaza.view.pagesmsccontent;

final class RefreshRunnable2
  implements Runnable
{
  final FavoriteListFragment host;
  
  RefreshRunnable2(FavoriteListFragment paramFavoriteListFragment)
  {
    this.host = paramFavoriteListFragment;
  }
  
  @Override
  public final void run()
  {
    this.host.refreshPlayState();
  }
}

/*
 * Click listener that toggles playback through its FavoriteListFragment's togglePlay, whichever
 * view was clicked.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

final class ClickForwarder
  implements View.OnClickListener
{
  final FavoriteListFragment host;
  
  ClickForwarder(FavoriteListFragment paramFavoriteListFragment)
  {
    this.host = paramFavoriteListFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    FavoriteListFragment.togglePlay(this.host);
  }
}

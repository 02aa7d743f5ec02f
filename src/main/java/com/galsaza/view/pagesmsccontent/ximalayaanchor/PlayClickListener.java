/*
 * Bound to the header play button. Each tap runs AnchorDetailFragment.togglePlay, which either
 * switches the current state or queues the album.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import android.view.View;

final class PlayClickListener
  implements View.OnClickListener
{
  final AnchorDetailFragment fragment;

  PlayClickListener(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    AnchorDetailFragment.togglePlay(this.fragment);
  }
}

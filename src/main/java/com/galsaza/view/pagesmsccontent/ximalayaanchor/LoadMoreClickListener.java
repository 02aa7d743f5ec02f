/*
 * Bound to the header's preset button. A tap opens the preset menu for the loaded tracks through
 * AnchorDetailFragment.presetAlbum.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import android.view.View;

final class LoadMoreClickListener
  implements View.OnClickListener
{
  final AnchorDetailFragment fragment;

  LoadMoreClickListener(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    AnchorDetailFragment.presetAlbum(this.fragment);
  }
}

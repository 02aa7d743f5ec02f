/*
 * Image load callback that only keeps a reference to the player fragment that creates it as its
 * coverCallback.
 */
package com.galsaza.view.pagesmsccontent;

import com.views.view.images.loader.ImageLoadCallback;

final class CoverImageCallback2
  implements ImageLoadCallback
{
  final BasePlayerFragment owner;
  
  CoverImageCallback2(BasePlayerFragment paramBasePlayerFragment)
  {
    this.owner = paramBasePlayerFragment;
  }
}

/*
 * Runs after a successful add: switches the owner fragment's favorite image to icon_favorite_p and
 * shows the collect_msc_ok message. It reaches the fragment through the callback's owner field.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class FavoriteAddedRunnable
  implements Runnable
{
  final FavoriteAddCallback owner;

  FavoriteAddedRunnable(FavoriteAddCallback paramFavoriteAddCallback)
  {
    this.owner = paramFavoriteAddCallback;
  }

  @Override
  public final void run()
  {
    this.owner.owner.favoriteImage.setImageResource(R.drawable.icon_favorite_p);
    WAApplication.instance.showMessage(this.owner.owner.getActivity(), this.owner.owner.getString(R.string.collect_msc_ok));
  }
}

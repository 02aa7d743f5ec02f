/*
 * Click listener attached to the browse fragment's more button, which initViews hides.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

final class MoreClickListener
  implements View.OnClickListener
{
  final TuneInBrowseFragment owner;

  MoreClickListener(TuneInBrowseFragment paramTuneInBrowseFragment)
  {
    this.owner = paramTuneInBrowseFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
  }
}

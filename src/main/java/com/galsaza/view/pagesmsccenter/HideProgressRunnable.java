/*
 * Hides the application progress indicator for the owning fragment's activity; its run body
 * matches that of CancelProgressRunnable.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

final class HideProgressRunnable
  implements Runnable
{
  final PlayControlFragment owner;

  HideProgressRunnable(PlayControlFragment paramPlayControlFragment)
  {
    this.owner = paramPlayControlFragment;
  }

  @Override
  public final void run()
  {
    WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
  }
}

/*
 * Hides the application progress indicator for the owning fragment's activity by calling
 * showProgress with false and no message.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

final class CancelProgressRunnable
  implements Runnable
{
  final PlayControlFragment owner;

  CancelProgressRunnable(PlayControlFragment paramPlayControlFragment)
  {
    this.owner = paramPlayControlFragment;
  }

  @Override
  public final void run()
  {
    WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
  }
}

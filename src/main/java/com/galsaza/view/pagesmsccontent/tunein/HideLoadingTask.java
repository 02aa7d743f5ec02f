/*
 * Runnable that closes the app-wide progress dialog for the TuneIn home fragment's current
 * activity.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;

final class HideLoadingTask
  implements Runnable
{
  final TuneInMainFragment owner;

  HideLoadingTask(TuneInMainFragment paramTuneInHomeFragment)
  {
    this.owner = paramTuneInHomeFragment;
  }

  @Override
  public final void run()
  {
      WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
  }
}

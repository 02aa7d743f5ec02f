/*
 * Refreshes the player control fragment by calling its updateUI whenever it is executed.
 */
package com.galsaza.view.pagesmsccenter;

final class ReloadRunnable implements Runnable
{
  final PlayControlFragment owner;

  ReloadRunnable(PlayControlFragment paramPlayControlFragment)
  {
    this.owner = paramPlayControlFragment;
  }

  @Override
  public final void run()
  {
    this.owner.updateUI();
  }
}

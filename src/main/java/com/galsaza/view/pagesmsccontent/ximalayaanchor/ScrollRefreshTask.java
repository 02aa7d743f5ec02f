/*
 * Runnable posted when the fragment is hidden. It redraws the track rows and then queues a refresh
 * of the play button state.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

final class ScrollRefreshTask
  implements Runnable
{
  final AnchorDetailFragment fragment;

  ScrollRefreshTask(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void run()
  {
    AnchorDetailFragment.notifyTracksChanged(this.fragment);
    AnchorDetailFragment.refreshPlayState(this.fragment);
  }
}

/*
 * Posted runnable that sets the fragment's play-all label: the txt_play_all string when playAll is
 * true, otherwise txt_pause_all.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;

final class PlayAllTextUpdater
  implements Runnable
{
  final DeviceChooserFragment fragment;
  final boolean playAll;

  PlayAllTextUpdater(DeviceChooserFragment fragment, boolean playAll)
  {
    this.fragment = fragment;
    this.playAll = playAll;
  }

  @Override
  public final void run()
  {
    if (this.playAll)
      this.fragment.pauseAllView.setText(R.string.txt_play_all);
    else
      this.fragment.pauseAllView.setText(R.string.txt_pause_all);
  }
}

/*
 * Runnable that decides which state the play button shows. With an active device, it posts the
 * device's own state if one of the listed tracks is playing, and STOPPED otherwise. Nothing is
 * posted when no device is active.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;

final class PlayStatusTask
  implements Runnable
{
  final AnchorDetailFragment fragment;

  PlayStatusTask(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void run()
  {
    DeviceItem device = WAApplication.instance.activeDevice;
    if (device != null)
    {
      PlayStatus playStatus = device.playStatus;
      if (this.fragment.isAlbumTrackPlaying()) {
        AnchorDetailFragment.postPlayState(this.fragment, playStatus.getState());
      } else {
        AnchorDetailFragment.postPlayState(this.fragment, "STOPPED");
      }
    }
  }
}

/*
 * Click handling for the player footer. The play button toggles playback on the active device, and
 * footer clicks go to the fragment's stored click handler, whose subclass decides what
 * onPanelExpand does.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;

abstract class PlayerClickListener
  implements View.OnClickListener
{
  final BasePlayerFragment host;
  
  PlayerClickListener(BasePlayerFragment paramBasePlayerFragment)
  {
    this.host = paramBasePlayerFragment;
  }
  
  public abstract void onPanelExpand();
  
  @Override
  public void onClick(View paramView)
  {
    DeviceItem localDevice = WAApplication.instance.activeDevice;
    if (localDevice != null)
    {
      PlayStatus localStatus = localDevice.playStatus;
      if (paramView == this.host.playButton)
      {
        DeviceItem localCurrent = WAApplication.instance.activeDevice;
        if (localCurrent != null)
        {
          // Clicks that arrive before the status timer elapses are ignored, which throttles
          // repeated taps; an accepted click restarts the timer.
          if (!localCurrent.playStatus.statusTimer.isElapsed()) {
            return;
          }
          localCurrent.playStatus.statusTimer.updateTimestamp();
        }
        String localState = localStatus.getState();
        if (localState.equals("STOPPED"))
        {
          WAApplication.instance.getSource().play();
          localState = "PLAYING";
        }
        else if (localState.equals("PLAYING"))
        {
          WAApplication.instance.getSource().pause();
          localState = "PAUSED_PLAYBACK";
        }
        else if (localState.equals("PAUSED_PLAYBACK"))
        {
          WAApplication.instance.getSource().play();
          localState = "PLAYING";
        }
        // The new state is stored and shown at once instead of waiting for a status broadcast; a
        // state the code does not recognise is written back unchanged.
        localStatus.setState(localState);
        BasePlayerFragment.updatePlayIcon(this.host, localState);
      }
      else if (paramView == this.host.albumImage)
      {
        if (this.host.clickHandler != null) {
          // Forwards the click to the footer, so an album image tap takes the same path as a
          // footer tap.
          this.host.footer.performClick();
        }
      }
      else if ((paramView == this.host.footer) && (this.host.clickHandler != null))
      {
        this.host.clickHandler.onPanelExpand();
      }
    }
  }
}

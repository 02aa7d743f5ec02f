/*
 * Receiver that updates a player fragment's footer from the active device's status. It handles
 * four broadcast actions: title and subtitle text, a cover update, the play button icon, and
 * swapping in a play queue fragment. Nothing happens while no device is active. The play status
 * branch also asks the fragment in the vfrag container to sync its own play button when that
 * fragment is a favorites or recently played fragment.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.source.SourceManager;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.view.pagesmsccontent.mymusic.RecentlyPlayedDetailFragment;

import org.teleal.cling.support.source.check.SourceMatcher;

final class PlaybackStatusReceiver
  extends BroadcastReceiver
{
  final BasePlayerFragment owner;
  
  PlaybackStatusReceiver(BasePlayerFragment paramBasePlayerFragment)
  {
    this.owner = paramBasePlayerFragment;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    DeviceItem localDevice = WAApplication.instance.activeDevice;
    if (localDevice != null)
    {
      PlayStatus localStatus = localDevice.playStatus;
      String localAction = paramIntent.getAction();
      if (localAction.equals("album info update "))
      {
        String localTitle = "";
        DeviceItem localCurrent = WAApplication.instance.activeDevice;
        if (localCurrent != null)
        {
          localTitle = localCurrent.name;
          // Shows the device name, falls back to its alias, and shows an empty string when both
          // are blank.
          if (localTitle.trim().length() == 0)
          {
            localTitle = localCurrent.alias;
            if (localTitle.trim().length() == 0) {
              localTitle = "";
            }
          }
        }
        this.owner.titleView.setText(localTitle);
        String localPrefix = localStatus.albumInfo.title + " - ";
        String localSourceName = localStatus.getSourceName();
        String localArtist = localStatus.albumInfo.artist;
        // TuneIn sources on a Chinese locale show a fixed string in place of the artist.
        String localSubtitle = localPrefix + ((SourceMatcher.isTuneIn(localSourceName)) && (DeviceInfo.isChinese()) ? this.owner.getString(R.string.title_tune) : localArtist);
        // With an empty title and artist the text is " - ", which trims to "-" and becomes empty;
        // a title "Song" and artist "Band" give "Song - Band".
        String localText = localSubtitle.trim().equals("-") ? "" : localSubtitle;
        this.owner.singerView.setText(localText);
        SourceManager.getInstance().notifyFragmentHide();
      }
      else if (localAction.equals("album cover update "))
      {
        // handleCoverUpdate has an empty body, so this action changes nothing; covers are applied
        // by BasePlayerFragment.update.
        BasePlayerFragment.handleCoverUpdate();
      }
      else if (localAction.equals("play status update"))
      {
        BasePlayerFragment.updatePlayIcon(this.owner, localStatus.getState());
        Fragment localFragment = this.owner.getActivity().getSupportFragmentManager().findFragmentById(R.id.vfrag);
        if (localFragment != null)
        {
          if ((localFragment instanceof FavoriteFragment)) {
            ((FavoriteFragment)localFragment).syncPlayButton();
          } else if ((localFragment instanceof RecentlyPlayedDetailFragment)) {
            ((RecentlyPlayedDetailFragment)localFragment).refreshPlayButton();
          }
        }
      }
      else if (localAction.equals("update load place holder"))
      {
        try
        {
          FragmentActivity localActivity = this.owner.getActivity();
          if ((localActivity != null) && ((localActivity instanceof MusicContentPagersActivity)))
          {
            MusicContentPagersActivity localPagersActivity = (MusicContentPagersActivity)localActivity;
            // The queue fragment is shown only when the activity's layout has the vfrag container;
            // any failure is printed and dropped.
            if (localPagersActivity.findViewById(R.id.vfrag) != null) {
              FragmentNavigator.showFragment(localPagersActivity, R.id.vfrag, new PlayQueueFragment());
            }
          }
        }
        catch (Throwable localThrowable)
        {
          localThrowable.printStackTrace();
        }
      }
    }
  }
}

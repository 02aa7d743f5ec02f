/*
 * Handles clicks on the player control fragment's views by comparing the clicked view with the
 * owner's fields; a view that matches none of them does nothing. Playback actions go to the
 * application's current source, and some are gated by locks or timers on the active device's play
 * status. The cached PlayStatus is updated directly. Favorite clicks choose between a liked-song
 * toggle, a station favorite and a general favorite, and each of these reports back through the
 * owner fragment.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.PlayStatus;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.teleal.cling.support.source.check.b;

final class ControlClickListener
  implements View.OnClickListener
{
  final PlayControlFragment owner;

  ControlClickListener(PlayControlFragment paramPlayControlFragment)
  {
    this.owner = paramPlayControlFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Nothing happens while no device is active, not even collapsing the panel. Later branches
    // read localPlayStatus from this snapshot.
    DeviceItem localDeviceItem = WAApplication.instance.activeDevice;
    if (localDeviceItem == null)
      return;
    PlayStatus localPlayStatus = localDeviceItem.playStatus;
    if (paramView == this.owner.headerLayout)
    {
      BottomPlayerFragment.setPanelExpanded(this.owner.getActivity(), false);
    }
    else if (paramView == this.owner.prevImage)
    {
      DeviceItem localDeviceItem5 = WAApplication.instance.activeDevice;
      // The step runs only when durationLock reports elapsed. updateTimestamp restamps the lock
      // before the source call, so the stamp is taken even if that call throws.
      if ((localDeviceItem5 != null) && (localDeviceItem5.playStatus.durationLock.isElapsed()))
      {
        localDeviceItem5.playStatus.durationLock.updateTimestamp();
        WAApplication.instance.getSource().fetchCurrentTrack();
      }
    }
    else if (paramView == this.owner.nextImage)
    {
      // Uses the same lock check as the previous-track branch, but here the source's
      // clearPendingQueue is called.
      DeviceItem localDeviceItem4 = WAApplication.instance.activeDevice;
      if ((localDeviceItem4 != null) && (localDeviceItem4.playStatus.durationLock.isElapsed()))
      {
        localDeviceItem4.playStatus.durationLock.updateTimestamp();
        WAApplication.instance.getSource().clearPendingQueue();
      }
    }
    else if (paramView == this.owner.channelBarImage)
    {
      // The channel bar image and the more image both toggle the same volume box.
      this.owner.toggleVolumeBox();
    }
    else if (paramView == this.owner.moreImage)
    {
      this.owner.toggleVolumeBox();
    }
    else if (paramView == this.owner.playImage)
    {
      DeviceItem localDeviceItem3 = WAApplication.instance.activeDevice;
      if (localDeviceItem3 != null)
      {
        localDeviceItem3.playStatus.statusTimer.updateTimestamp();
        // Cycles STOPPED to PLAYING, PLAYING to PAUSED_PLAYBACK, and PAUSED_PLAYBACK to PLAYING.
        // Any other state string sends no command and is written back unchanged. The new state is
        // stored and shown at once rather than read back from the device.
        String str2 = localPlayStatus.getState();
        if (str2.equals("STOPPED"))
        {
          WAApplication.instance.getSource().play();
          str2 = "PLAYING";
        }
        else if (str2.equals("PLAYING"))
        {
          WAApplication.instance.getSource().pause();
          str2 = "PAUSED_PLAYBACK";
        }
        else if (str2.equals("PAUSED_PLAYBACK"))
        {
          WAApplication.instance.getSource().play();
          str2 = "PLAYING";
        }
        localPlayStatus.setState(str2);
        this.owner.updatePlayState(str2);
      }
    }
    else if (paramView == this.owner.backButton)
    {
      if (this.owner.getActivity() instanceof MusicContentPagersActivity)
        ((MusicContentPagersActivity)this.owner.getActivity()).showPage(0);
    }
    else if (paramView == this.owner.backImage)
    {
      if (this.owner.getActivity() instanceof MusicContentPagersActivity)
        ((MusicContentPagersActivity)this.owner.getActivity()).showPage(0);
    }
    else if (paramView == this.owner.moreBarLayout)
    {
      ((MusicContentPagersActivity)this.owner.getActivity()).showPage(2);
    }
    else if (paramView == this.owner.songModeImage)
    {
      // Loop mode cycles 0 to 1 to 2 and back to 0; for example, 2 gives 0. A value outside 0 to 2
      // is kept as it is. The chosen mode is passed to playIndex before it is cached.
      int m = localPlayStatus.getLoopMode();
      int n = 1;
      if (m != 0)
      {
        if (m == 1)
          n = 2;
        else if (m == 2)
          n = 0;
        else
          n = m;
      }
      WAApplication.instance.getSource().playIndex(n);
      localPlayStatus.setLoopMode(n);
    }
    else if (paramView == this.owner.songListImage)
    {
      long l = System.currentTimeMillis();
      // Opens the current play list at most once per second. Clicks at 5000 ms and 5600 ms differ
      // by 600, so the second is ignored, while a click at 6100 ms opens the list again.
      if (l - this.owner.lastPlaylistClickTime > 1000L)
      {
        this.owner.lastPlaylistClickTime = l;
        Intent localIntent2 = new Intent(this.owner.getActivity(), CurrPlayListActivity.class);
        this.owner.startActivity(localIntent2);
        this.owner.getActivity().overridePendingTransition(R.anim.push_left_in, 0);
      }
    }
    else if (paramView == this.owner.favoriteImage)
    {
      String str1 = localPlayStatus.getPlayUri();
      // A track with neither a title nor a play URI is ignored. The play URI is then copied onto
      // the album info before any branch runs.
      if ((TextUtils.isEmpty(localPlayStatus.albumInfo.title)) && (TextUtils.isEmpty(str1)))
        return;
      String str2 = localPlayStatus.getSourceName();
      if ((!b.a(str2)) && (!b.h(str2)))
      {
        b.c(str2);
      }
      AlbumInfo localAlbumInfo = localPlayStatus.albumInfo;
      localAlbumInfo.playUri = str1;
      // When b.a accepts the source name, b.b must accept it as well. Otherwise the
      // collect_msc_disable message is shown and nothing is saved; if both pass, control falls
      // through to toggleFavorite.
      if (b.a(str2))
      {
        if (!b.b(str2))
        {
          WAApplication.instance.showMessage(this.owner.getActivity(), this.owner.getString(R.string.collect_msc_disable));
          return;
        }
      }
      else
      {
        if (b.h(str2))
        {
          // Only a DoubanAlbumInfo with the favorite image enabled is toggled: songLike 1 calls
          // unlikeSong and 0 calls likeSong. Any other value, or a disabled image, does nothing.
          if (localPlayStatus.albumInfo instanceof DoubanAlbumInfo)
          {
            DoubanAlbumInfo localDoubanAlbumInfo = (DoubanAlbumInfo)localPlayStatus.albumInfo;
            String str7 = localDoubanAlbumInfo.songLike;
            if (this.owner.favoriteImage.isEnabled())
            {
              if (str7.trim().equals("1"))
              {
                this.owner.unlikeSong(localDoubanAlbumInfo);
                return;
              }
              if (str7.trim().equals("0"))
                this.owner.likeSong(localDoubanAlbumInfo);
              return;
            }
          }
          return;
        }
        // Sources that pass b.c are tagged TuneIn and handled as station favorites; everything
        // else reaches toggleFavorite below.
        if (b.c(str2))
        {
          localAlbumInfo.sourceType = "TuneIn";
          this.owner.toggleStationFavorite(localAlbumInfo);
          return;
        }
      }
      this.owner.toggleFavorite(localAlbumInfo);
    }
  }
}

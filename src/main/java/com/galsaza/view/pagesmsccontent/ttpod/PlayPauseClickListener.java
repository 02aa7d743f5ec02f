/*
 * Drives the header play button against the active device. If the device's current track is in
 * this list, the stored state cycles STOPPED to PLAYING, PLAYING to PAUSED_PLAYBACK and
 * PAUSED_PLAYBACK to PLAYING, with the matching play or pause call on the source, and the button
 * icon follows. Otherwise the queue is replaced with the whole list starting at index 0. With no
 * active device the click does nothing.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.upnp.DlnaQueueHelper;

final class PlayPauseClickListener implements View.OnClickListener {

    final TtpodContentFragment fragment;

    PlayPauseClickListener(TtpodContentFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onClick(View pV) {
        DeviceItem selectedItem = WAApplication.instance.activeDevice;
        if (selectedItem != null) {
            PlayStatus mPlayStatus = selectedItem.playStatus;
            if (fragment.isCurrentPlaying()) {
                String playStatus = mPlayStatus.getState();
                if (playStatus.equals("STOPPED")) {
                    WAApplication.instance.getSource().play();
                    playStatus = "PLAYING";
                } else if (playStatus.equals("PLAYING")) {
                    WAApplication.instance.getSource().pause();
                    playStatus = "PAUSED_PLAYBACK";
                } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                    WAApplication.instance.getSource().play();
                    playStatus = "PLAYING";
                }
                // The state is written locally right after the command, without waiting for the
                // device. A state outside the three handled ones is written back unchanged.
                mPlayStatus.setState(playStatus);
                fragment.updatePlayButton(playStatus);
            } else {
                org.teleal.cling.support.c.a.a.d.a_2 mData = new org.teleal.cling.support.c.a.a.d.a_2();
                mData.b = fragment.channel.name;
                mData.c = org.teleal.cling.support.c.a.e.a_2.c;
                mData.d = "";
                mData.j = false;
                DlnaQueueHelper.replaceQueue(mData, fragment.adapter.getSongs(), 0);
                fragment.showLoadingThenDismiss();
            }
        }
    }
}

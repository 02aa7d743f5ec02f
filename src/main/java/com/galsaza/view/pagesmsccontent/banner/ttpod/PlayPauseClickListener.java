/*
 * Play button handler that does nothing without an active device. When the device is not playing a
 * song from this channel's list, it replaces the device queue with the whole list starting at
 * index 0 and shows the loading indicator. Otherwise it toggles play and pause on the current
 * source and posts the matching icon update.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.upnp.DlnaQueueHelper;

final class PlayPauseClickListener implements View.OnClickListener {
	
	PlayPauseClickListener(TtpodFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		DeviceItem activeDevice = WAApplication.instance.activeDevice;
		if (activeDevice == null)
			
			return;
		
		PlayStatus playStatus = activeDevice.playStatus;
		
		if (!this.fragment.isCurrentChannelPlaying()) {
			org.teleal.cling.support.c.a.a.d.a_2 mediaMetadata = new org.teleal.cling.support.c.a.a.d.a_2();
			
			mediaMetadata.b = this.fragment.title;
    		mediaMetadata.c = org.teleal.cling.support.c.a.e.a_2.c;
    		mediaMetadata.d = "";
    		mediaMetadata.j = false;
    		DlnaQueueHelper.replaceQueue(mediaMetadata, this.fragment.songAdapter.getSongs(), 0);
    		this.fragment.showLoadingThenDismiss();
    		
    		return;
		}
		
		// The new state is written into the device's PlayStatus here, so the icon changes at once.
		// A state other than the three handled is written back unchanged and still triggers an
		// icon post.
		String playStatusString = playStatus.getState();
		
		if (playStatusString.equals("STOPPED"))
		{
			WAApplication.instance.getSource().play();
			playStatusString = "PLAYING";
		}
		else if (playStatusString.equals("PLAYING"))
		{
			WAApplication.instance.getSource().pause();
			playStatusString = "PAUSED_PLAYBACK";
		}
		else if (playStatusString.equals("PAUSED_PLAYBACK"))
		{
			WAApplication.instance.getSource().play();
			playStatusString = "PLAYING";
		}
		playStatus.setState(playStatusString);
		
		this.fragment.handler.post(new PlayButtonIconUpdater(this.fragment, playStatusString));
	}
	
	private final TtpodFragment fragment;
	
}

/*
 * Sets the play button background from a playback state string. STOPPED and PAUSED_PLAYBACK get
 * the pause drawable and PLAYING gets the play drawable; any other state leaves the icon
 * unchanged.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import com.galsaza.AiDu.R;

final class PlayButtonIconUpdater implements Runnable {
	
	PlayButtonIconUpdater(TtpodFragment fragment,String songText) {
		
		this.fragment = fragment;
		this.songText = songText;
	}
	
	@Override
	public void run() {
		if (this.songText.equals("STOPPED"))
		{
			this.fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		}
		else if (this.songText.equals("PLAYING"))
		{
			this.fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		}
		else if (this.songText.equals("PAUSED_PLAYBACK"))
		{
			this.fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		}
	}
	private final TtpodFragment fragment;
	
	final String songText;
}

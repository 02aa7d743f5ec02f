/*
 * Runnable that sets the header play button's background from a player state string;
 * SingerSongsFragment posts it through its handler.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import com.galsaza.AiDu.R;

final class PlayStateUpdater implements Runnable{
	PlayStateUpdater(SingerSongsFragment singerSongsFragment, String text){
	  owner = singerSongsFragment; 
	  this.text = text; 
	}
	final String text;
	final SingerSongsFragment owner;
	
	@Override
	public void run(){
		// STOPPED and PAUSED_PLAYBACK both show the pause drawable, and PLAYING shows the play
		// drawable; any other string leaves the button as it is.
		if (text.equals("STOPPED")){
		  this.owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		}
		else if (text.equals("PLAYING")){
		  this.owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		}
		else if (text.equals("PAUSED_PLAYBACK")){
		  this.owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		}
	}
}

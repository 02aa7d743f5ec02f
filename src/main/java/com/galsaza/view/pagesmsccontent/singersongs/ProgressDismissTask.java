/*
 * Timer task that loadAlbums schedules 15 seconds after an album request starts. It hides the
 * progress indicator whether or not the request has finished.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class ProgressDismissTask extends TimerTask{
	final SingerSongsFragment owner;
	
	ProgressDismissTask(SingerSongsFragment singerSongsFragment){
		owner = singerSongsFragment; 
	} 
	
	@Override
	public void run(){
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}
}

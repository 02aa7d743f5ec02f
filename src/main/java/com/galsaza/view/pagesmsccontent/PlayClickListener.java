/*
 * Handles the header play button. When the device's current track is a favorite, it toggles the
 * source between play and pause and updates the stored state and icon at once. Otherwise it loads
 * the whole favorites folder into a new device queue.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PlaybackContext;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.UrlHostRewriter;

import java.util.List;

final class PlayClickListener implements View.OnClickListener{
	final FavoriteFragment fragment;
	
PlayClickListener(FavoriteFragment fragment){
	this.fragment = fragment;
}
	
	public final void onClick(View v) {
		DeviceItem currentDevice = WAApplication.instance.activeDevice;
	    if (currentDevice != null) {
	      PlayStatus ps = currentDevice.playStatus;
	      // A stopped or paused track starts playing and a playing one pauses. Any other state is
	      // written back unchanged, and the icon stays as it was.
	      if (fragment.isCurrentSongFavorite()) {
	        String state = ps.getState();
	        if (state.equals("STOPPED")) {
	          WAApplication.instance.getSource().play();
	          state = "PLAYING";
	        } else if (state.equals("PLAYING")) {
	          WAApplication.instance.getSource().pause();
	          state = "PAUSED_PLAYBACK";
	        } else if (state.equals("PAUSED_PLAYBACK")) {
	          WAApplication.instance.getSource().play();
	          state = "PLAYING";
	        } 
	        // The state is set locally straight away instead of waiting for the device to report
	        // it.
	        ps.setState(state);
	        fragment.updatePlayButton(state);
	      } else {
	        // URLs are rewritten for the devices first. The queue's b field gets a name made
	        // unique by PlaybackContext.nextQueueId, and start index 0 begins at the folder's
	        // first track.
	        List<AlbumInfo> lsDatTmp = UrlHostRewriter.rewriteUrlsForDevices(fragment.favoriteManager.getTracksInFolder("@Favorite5_@_2_@_0" + "Default"));
	        org.teleal.cling.support.c.a.a.d.a_2 queueId = new org.teleal.cling.support.c.a.a.d.a_2();
	        queueId.b = "MyFavouriteQueue" + PlaybackContext.nextQueueId();
	        queueId.c = "MyFavouriteQueue";
	        queueId.d = "";
	        queueId.j = false;
	       
	        DlnaQueueHelper.replaceQueue(queueId, lsDatTmp, 0);
	        fragment.showLoadingThenDismiss();
	      } 
	    }     
	}

}

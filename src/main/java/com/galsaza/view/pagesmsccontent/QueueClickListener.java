/*
 * Handles the header queue button. It copies each favorite whose play URI is not blank and whose
 * sourceType differs from a_2.b into a new list. It then wraps that list in a PlaybackContext
 * named MyFavouriteQueue and hands it to a new PlayController.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class QueueClickListener implements View.OnClickListener{
	final FavoriteFragment fragment;
	
  QueueClickListener(FavoriteFragment fragment){
	  this.fragment = fragment;
  }
  

	
	public final void onClick(View v) {
		List<AlbumInfo> listSrc = fragment.favoriteManager.getTracksInFolder("@Favorite5_@_2_@_0" + "Default");
	    List<AlbumInfo> list = new ArrayList<AlbumInfo>();
	    Iterator<AlbumInfo> iterator = listSrc.iterator();
	    while (iterator.hasNext()) {
	      AlbumInfo albumInfo = iterator.next();
	      // trim() makes a URI of only spaces count as blank too. For example, five favorites, two
	      // of them with blank URIs, leave three in the queue.
	      if (albumInfo.playUri.trim().length() > 0 && !albumInfo.sourceType.equals(org.teleal.cling.support.c.a.e.a_2.b))
	        list.add(albumInfo); 
	    } 
	    // The filtered list becomes items, starting at index 0, and the page title is copied into
	    // url.
	    PlaybackContext playbackContext = new PlaybackContext();
	    playbackContext.activity = fragment.getActivity();
	    playbackContext.view = fragment.fragmentView;
	    playbackContext.timestamp = 0L;
	    playbackContext.description = "";
	    playbackContext.url = fragment.title;
	    playbackContext.type = 0;
	    playbackContext.index = 0;
	    playbackContext.tag = "";
	    playbackContext.items = list;
	    playbackContext.artist = "MyFavouriteQueue";
	    playbackContext.album = "MyFavouriteQueue";
	    playbackContext.enabled = false;
        PlayController playController = new PlayController();
	    playController.play(playbackContext); 
	}

}

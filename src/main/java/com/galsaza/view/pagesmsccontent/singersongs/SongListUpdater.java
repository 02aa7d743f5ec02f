/*
 * Runnable posted by SingerListCallback with the merged song list. It sorts the list, puts it in
 * the adapter in display mode 0 and stores it as the fragment's singers. It then refreshes the
 * play state and queues a favorite refresh.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import android.view.View;

import com.galsaza.adapter.SongListAdapter2;
import com.galsaza.model.AlbumInfo;

import java.util.Collections;
import java.util.List;

final class SongListUpdater implements Runnable{
	SongListUpdater(SingerSongsFragment singerSongsFragment, List<AlbumInfo> list){
	  owner = singerSongsFragment;
	  songs = list;
	}
	
	final SingerSongsFragment owner;
	final List songs;
	
	@Override
	public void run(){
		SongListAdapter2 adapter = owner.getSongAdapter();
		
		if (adapter != null){
	      TrackOrderComparator comparator = new TrackOrderComparator(this);
	      // A null list is not sorted; the empty check below handles it. Order is
	      // by count, highest first.
	      if (songs != null){
	    	  // The sort is in place, so the list stored in singers below is the sorted one.
	    	  Collections.sort(songs, comparator);
	      }

	      // A null or empty list shows the empty label but is still set on the adapter and stored.
	      if (songs == null || songs != null && songs.size() <= 0){
	    	  owner.emptyLabel.setVisibility(View.VISIBLE);
	      }
	      
	      adapter.setDisplayMode(0);
	      adapter.setSongs(songs);
	      adapter.notifyDataSetChanged();

	      owner.singers = songs;
	      // Runs after the adapter holds the new list, because updatePlayState reads the adapter's
	      // songs.
	      owner.updatePlayState();
	      
	      if ( owner.handler != null){
	    	  owner.handler.post(new AddFavoriteHandler(owner));
	    }
	  }
	}
}

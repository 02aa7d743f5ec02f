/*
 * Runnable posted by SingerAlbumsCallback with the merged album list. It puts that list in the
 * shared adapter in display mode 1 and stores it as the fragment's albums. It then queues a
 * favorite refresh.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import android.view.View;

import com.galsaza.adapter.SongListAdapter2;

import java.util.List;

final class AlbumListUpdater implements Runnable{
	AlbumListUpdater(SingerAlbumsCallback albumListCallback, List list){
	  owner = albumListCallback;
	  albumList = list;
	}
	
	final SingerAlbumsCallback owner;
	final List albumList;

	@Override
	public void run(){
		SongListAdapter2 adapter = owner.owner.getSongAdapter();
	  
	    if (adapter != null){
		  // An empty list shows the empty label, but the adapter is still given the list so the
		  // rows clear.
		  if (albumList.size() <= 0){
		    owner.owner.emptyLabel.setVisibility(View.VISIBLE);
		  }

		  adapter.setDisplayMode(1);
		  adapter.setSongs(albumList);
	      adapter.notifyDataSetChanged();

		  owner.owner.albums = albumList;

		  if ( owner.owner.handler != null){
		    owner.owner.handler.post(new AddFavoriteHandler(owner.owner));
		  }
	    }
	}
}

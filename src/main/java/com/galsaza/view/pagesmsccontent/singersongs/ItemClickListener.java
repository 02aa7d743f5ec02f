package com.galsaza.view.pagesmsccontent.singersongs;

import com.galsaza.adapter.OnListChangeListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Handles a tap on a song row: it hands the list and index to the base fragment's player view. The
 * title row is shown only when the tapped song has a non-blank album name.
 */
final class ItemClickListener implements OnListChangeListener{
	ItemClickListener(SingerSongsFragment singerSongsFragment){ 
	  owner = singerSongsFragment;
	}
	
	final SingerSongsFragment owner;
	
	@Override
	public void onListChanged(int index, List<AlbumInfo> songs){
	  this.owner.setPlaylist(songs, index);
	  this.owner.setLoadingVisible(false);
	  this.owner.refreshSelection();
	  this.owner.setHeaderVisible(false);
	  
	  if(songs.get(index).album != null && songs.get(index).album.trim().length() != 0){
	    this.owner.setTitleVisible(true);
	  }
	  else{
	    this.owner.setTitleVisible(false);
	  }
	  
	  this.owner.bindListView(this.owner.listView);
	}
}

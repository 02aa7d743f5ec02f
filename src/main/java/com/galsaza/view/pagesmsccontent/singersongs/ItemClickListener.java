/*
 * Handles the adapter's list-change callback for a row. It shows the song list at that index and
 * sets the option flags, then opens the options view anchored on the fragment's list.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import com.galsaza.adapter.OnListChangeListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ItemClickListener implements OnListChangeListener{
	ItemClickListener(SingerSongsFragment singerSongsFragment){ 
	  owner = singerSongsFragment;
	}
	
	final SingerSongsFragment owner;
	
	@Override
	public void onListChanged(int index, List<AlbumInfo> songs){
	  this.owner.showSongList(songs, index);
	  this.owner.setOption0Enabled(false);
	  this.owner.updateFavoriteOption();
	  this.owner.setOption6Enabled(false);
	  
	  // Option 7 is enabled only when the chosen item has an album name that is not blank after
	  // trimming; an album of "  " disables it.
	  if(songs.get(index).album != null && songs.get(index).album.trim().length() != 0){
	    this.owner.setOption7Enabled(true);
	  }
	  else{
	    this.owner.setOption7Enabled(false);
	  }
	  
	  // The options are configured above before this call, so the view opens with the flags
	  // already set.
	  this.owner.showOptions(this.owner.listView);
	}
}

/*
 * Receives a page of singer songs from the online API and merges it into the fragment's song list.
 * On success it records the server's total count and page count and adds the raw page size to
 * loadedCount. It converts entries that have tracks into AlbumInfo items and skips any whose play
 * URI is already held. The merged list goes to SongListUpdater, followed by a favorite refresh. On
 * failure it ends loading and paging, redraws the songs already held in display mode 0, and queues
 * the same refresh.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SongListAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

final class SingerListCallback implements com.galsaza.onlinemusic.PagedSongsCallback{
	SingerListCallback(SingerSongsFragment singerSongsFragment){
	  owner = singerSongsFragment;
	}
	
	final SingerSongsFragment owner;
	
	@Override
	public void onFailure(){
		WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
		this.owner.isLoading = false;
	    // Failure stops song paging; the album callback's failure path leaves its own flag
	    // unchanged.
	    this.owner.hasMoreSongs = false;

	    try{
	    	WAApplication.instance.showMessage(owner.getActivity(), WAApplication.instance.getResources().getString(R.string.error_no_singers));
	    }
	    catch(Exception e){
	    }

	    if ( this.owner.handler != null){
	      // Pending posts are dropped first, so a queued SongListUpdater from an earlier page
	      // cannot run after this redraw.
	      this.owner.handler.removeCallbacksAndMessages(null);
	    }

	    SongListAdapter2 adapter = this.owner.getSongAdapter();
	    if (adapter != null){
	      // A null or empty held list shows the empty label, and the adapter is still given that
	      // list.
	      if (this.owner.singers == null || this.owner.singers != null && owner.singers.size() <= 0){
	    	  this.owner.emptyLabel.setVisibility(View.VISIBLE);
	      }
	      
	      adapter.setDisplayMode(0);
	      adapter.setSongs(this.owner.singers);
	      adapter.notifyDataSetChanged();

	      if (this.owner.listView.isRefreshing()){
	    	  this.owner.listView.onRefreshComplete();
	      }
	      
	      if ( this.owner.handler != null){
	        this.owner.handler.post(new AddFavoriteHandler(this.owner));
	      }
	    }
	}

    @Override
    public void onSuccess(List<AlbumEntry> entries, int totalCount, int totalPages){
    	this.owner.isLoading = false;
    	if (this.owner.listView.isRefreshing()){
    		this.owner.listView.onRefreshComplete();
    	}
      
    	// totalPages is later used as the preset total, and totalCount is compared with
    	// loadedCount in loadMore to detect the end.
    	this.owner.totalPages = totalPages;
    	this.owner.totalCount = totalCount;
    	this.owner.listView.onRefreshComplete();

    	WAApplication.instance.showProgress(owner.getActivity(), false, null);
      
    	// A null entries list adds nothing to the count. The
    	// count includes entries that are skipped later for having no tracks.
    	if (entries != null){
    		this.owner.loadedCount += entries.size();
    	}

      List<AlbumInfo> tempResults = new ArrayList<AlbumInfo>();
      if (entries != null){
        for (int i = 0; i < entries.size(); ++i){
          AlbumEntry entry = entries.get(i);
          AlbumInfo info = null;
          // Entries without tracks produce no item. The item takes its track number, duration and
          // play URI from the entry's last track; with tracks t1, t2 and t3 it gets t3's values.
          if (entry.tracks != null && entry.tracks.size() > 0){
            info = new AlbumInfo();
            info.songId = entry.songId;
            info.title = entry.title;
            info.creator = entry.artist;
            info.artist = entry.artist;
            info.singerId = entry.singerId;
            info.album = entry.album;
            info.albumId = entry.albumId;
            info.sourceType = org.teleal.cling.support.c.a.e.a_2.c;
            info.count = entry.count;
            info.trackIndex = entry.tracks.get(entry.tracks.size() - 1).trackNumber;
            info.duration = entry.tracks.get(entry.tracks.size() - 1).duration;
            info.playUri = entry.tracks.get(entry.tracks.size() - 1).playUri;
          }

          if (info != null){
            tempResults.add(info);
          }
        }
      }

      // The flag follows the converted items, not the raw page, so a page whose entries all lack
      // tracks counts as the end.
      if (tempResults.size() == 0){
    	  this.owner.hasMoreSongs = false;
      }
      else{
    	  this.owner.hasMoreSongs = true;
      }

      // The merge works on a copy, so the fragment's singers list changes only when
      // SongListUpdater runs.
      List<AlbumInfo> currentList = new ArrayList<AlbumInfo>(this.owner.singers);
      List<AlbumInfo> newList = new ArrayList<AlbumInfo>();
      
      int currentSize = currentList.size();
      
      // Only songs whose play URI is not in the list yet are appended.
      for (AlbumInfo newItem : tempResults){
        boolean isInOldList = false;
        
        // Only the items held before this page (indices below currentSize) are searched. New items
        // from the same page are not compared with each other.
        for (int i = currentSize - 1; i >= 0; --i){
          AlbumInfo oldItem = currentList.get(i);
          
          if (newItem.playUri.equals(oldItem.playUri)){
            isInOldList = true;
            break;
          }
        }
        if (isInOldList == false){
          newItem.sourceType = org.teleal.cling.support.c.a.e.a_2.c;
          newList.add(newItem);
        }
      }
      
      currentList.addAll(newList);
      
      if (this.owner.handler != null){
    	  // Clears earlier queued updates so this merged list is the one applied.
    	  this.owner.handler.removeCallbacksAndMessages(null);
        
        this.owner.handler.post(new SongListUpdater(this.owner, currentList));
      }
      
      if ( this.owner.handler != null){
    	  // Posted after SongListUpdater, so the handler runs it once the new list is in the
    	  // adapter.
    	  this.owner.handler.post(new AddFavoriteHandler(this.owner));
      }
	}
}

/*
 * Receives album-list results for the fragment, and both paths clear isLoading. On failure it
 * shows an error and redraws the albums already held. On success it appends the new page to a copy
 * of the held albums and hands the copy to AlbumListUpdater through the fragment's handler.
 * Success always hides progress; failure hides it only when an adapter exists.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SongListAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

final class SingerAlbumsCallback implements com.galsaza.onlinemusic.AlbumListCallback{
	SingerAlbumsCallback(SingerSongsFragment singerSongsFragment){
	  owner = singerSongsFragment;
	}
	
	final SingerSongsFragment owner;
	
	@Override
	public void onFailure(){
		owner.isLoading = false;

      // No more results.
      try{
    	  WAApplication.instance.showMessage(owner.getActivity(), WAApplication.instance.getResources().getString(R.string.error_no_albums));
      }
      catch(Exception e){
      }

      SongListAdapter2 adapter = owner.getSongAdapter();
      
      if (adapter != null){
        // A null or empty album list shows the empty label; mode 1 matches what AlbumListUpdater
        // uses for albums.
        if (owner.albums == null || owner.albums != null && owner.albums.size() <= 0){
        	owner.emptyLabel.setVisibility(View.VISIBLE);
        }
        
        adapter.setDisplayMode(1);
        adapter.setSongs(owner.albums);
        adapter.notifyDataSetChanged();

        if (owner.listView.isRefreshing()){
        	owner.listView.onRefreshComplete();
        }

        WAApplication.instance.showProgress(owner.getActivity(), false, null);
      }
    }

    @Override
	public void onSuccess(List<AlbumInfo> albumList){
      owner.isLoading = false;
      if (owner.listView.isRefreshing()){
    	  owner.listView.onRefreshComplete();
      }
      
      // Copies the held albums so they are only replaced when AlbumListUpdater runs. For example,
      // 3 held albums plus a page of 2 give a list of 5.
      List<AlbumInfo> localList = new ArrayList<AlbumInfo>(owner.albums);
      
      // A null or empty page ends album paging, but the unchanged copy is still posted so the list
      // is redrawn.
      if (albumList == null || albumList.size() == 0){
    	  owner.hasMoreAlbums = false;
      }
      else{
        localList.addAll(albumList);
        owner.hasMoreAlbums = true;
      }

      if (owner.handler != null){
        // Clearing every pending callback and message first leaves this list as the only queued
        // update.
        owner.handler.removeCallbacksAndMessages(null);
        
        owner.handler.post(new AlbumListUpdater(this, localList));
      }
      
      WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }
}

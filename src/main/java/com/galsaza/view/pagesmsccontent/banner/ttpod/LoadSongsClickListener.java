/*
 * Click handler for the preset button. It packs the adapter's current songs, together with the
 * channel's title, id and paging state, into a PlaybackContext and passes it to a new
 * PlayController. Nothing happens when the adapter is missing or its list is null or empty.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

import java.util.List;

final class LoadSongsClickListener implements View.OnClickListener {
	
	LoadSongsClickListener(TtpodFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (this.fragment.songAdapter != null) {
        	List<AlbumInfo> adpItems = this.fragment.songAdapter.getSongs();
        	if (adpItems == null) {
        		
        		return;
        	}
        	
        	if (adpItems.size() <= 0)        		
        	{
        		return;
        	}
        	
        	PlaybackContext item = new PlaybackContext();
        	
        	// The page-1 ranking-list request is built from channelId, e.g. id 42 puts 42 in the
        	// path. It is stored in description, while the url field receives the title.
        	String url = String.format("http://api.dongting.com/channel/ranklist/%s/songs?page=1", "" + fragment.channelId);
            item.activity = this.fragment.getActivity();
            item.view = this.fragment.rootView;
            item.timestamp = 0L;
            item.description = url;
            item.url = this.fragment.title;
            item.type = this.fragment.searchPage;
            item.index = this.fragment.pageIndex;
            item.tag = this.fragment.searchKey;
            item.items = adpItems;
            item.artist = this.fragment.title + PlaybackContext.getTimestampTag();
            item.album = org.teleal.cling.support.c.a.e.a_2.c;
            item.enabled = false;
            new PlayController().play(item);
        }
	}
	
	private final TtpodFragment fragment;
}

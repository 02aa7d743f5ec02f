/*
 * Adapter "more" callback. On a list change it shows the song list for the given position, then
 * prepares the option menu (option 0 off, favourite refreshed, options 6 and 7 on). Finally it
 * opens the menu anchored on the list view.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import com.galsaza.adapter.OnListChangeListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ChannelListCallback implements OnListChangeListener {
	
	ChannelListCallback(TtpodFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void onListChanged(int pos, List<AlbumInfo> data) {
        this.fragment.showSongList(data, pos);
        
        this.fragment.setOption0Enabled(false);
        this.fragment.updateFavoriteOption();
        this.fragment.setOption6Enabled(true);
        this.fragment.setOption7Enabled(true);
        this.fragment.showOptions(this.fragment.listView);
	}
	
	private final TtpodFragment fragment;
}

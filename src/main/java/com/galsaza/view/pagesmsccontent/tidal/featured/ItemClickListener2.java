/*
 * On a list item click, turns every loaded track into an AlbumInfo, replaces the DLNA queue with
 * them starting at the clicked position, then calls the owner's showLoadingThenDismiss.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.List;

final class ItemClickListener2 implements
		AdapterView.OnItemClickListener {
	
	private final TidalTracksFragment owner;
	
	ItemClickListener2(TidalTracksFragment fragment)
	{
		super();
		owner = fragment;
	}
	
	public void onItemClick(
			AdapterView<?> parent,
			View view, int position, long id) {
		
		List<TidalItem> tracks = owner.tracksAdapter.getTracks();
		// A null or empty adapter list leaves the queue untouched.
		if(tracks != null && tracks.size() > 0) {
			int count = tracks.size();
			List<AlbumInfo> infos = new ArrayList<AlbumInfo>();
			for(int i=0; i<count; i++) {
				infos.add(TidalItem.toTrackInfo(tracks.get(i)));
			}
			
			// The queue URL is built from the section and the count of the tab selected.
			String URI = TidalUrls.getItemUrl("featured", owner.tracksSections.get(owner.currentTab).id, owner.type,
					owner.currentTab == 0 ? owner.tab0Count : owner.currentTab == 1 ? owner.tab1Count : owner.tab2Count);
			// For example, with currentTab 1 and 30 tracks loaded, the URL carries 30; any tab
			// other than 0 or 1 uses tab2Count.
			a_2 data = new a_2();
			data.b = owner.title;
			data.c = "Tidal";
			data.d = URI;
			data.j = false;
			
			// The clicked position indexes infos directly, because infos keeps the adapter's
			// tracks in the same order.
			DlnaQueueHelper.replaceQueue(data, infos, position);
			owner.showLoadingThenDismiss();
		}
	}
}

/*
 * Handles a tap on a favorites row. It takes the songs from the list's current adapter, rewrites
 * their URLs for the devices, and replaces the device queue with them under a new MyFavouriteQueue
 * id. The queue starts at the tapped position, and the fragment's loading indicator is shown.
 */
package com.galsaza.view.pagesmsccontent;

import android.widget.HeaderViewListAdapter;

import com.galsaza.adapter.SearchItemCallback2;
import com.galsaza.adapter.SearchResultAdapter3;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.utils.UrlHostRewriter;

import java.util.List;

final class QueueItemClickListener implements SearchItemCallback2{

	final FavoriteFragment fragment;
	
	 QueueItemClickListener(FavoriteFragment fragment) {
		 this.fragment = fragment;
	 }

	@Override
	public final void onItemSelected(int position) {		
		SearchResultAdapter3 adapter3 = null;
		  List<AlbumInfo> list = null;
	      // Because the list has a header view, its adapter is normally a HeaderViewListAdapter
	      // wrapping the SearchResultAdapter3; both cases are unwrapped to the same adapter.
	      if (fragment.listView.getAdapter() instanceof HeaderViewListAdapter) {
	        adapter3 = (SearchResultAdapter3)((HeaderViewListAdapter)fragment.listView.getAdapter()).getWrappedAdapter();
	      } else {
	        adapter3 = (SearchResultAdapter3)fragment.listView.getAdapter();
	        
	      } 
	      list = adapter3.getSongs();
	      List<AlbumInfo> lsDatTmp = UrlHostRewriter.rewriteUrlsForDevices(list);
	      org.teleal.cling.support.c.a.a.d.a_2 queueId = new org.teleal.cling.support.c.a.a.d.a_2();
	      queueId.b = "MyFavouriteQueue" + PlaybackContext.nextQueueId();
	      queueId.c = "MyFavouriteQueue";
	      queueId.d = "";
	      queueId.j = false;
	      
	      // The tapped position becomes the queue's start index, unlike the play button, which
	      // always starts at 0.
	      DlnaQueueHelper.replaceQueue(queueId, lsDatTmp, position);
	      fragment.showLoadingThenDismiss();  
	}

}

/*
 * Handles the outcome of a ranking-songs request. Both outcomes hide the progress dialog, clear
 * the loading flag and end any pull-to-refresh. When the handler exists, both also drop its
 * pending work before posting an empty-label update. Success also records the paging counts and
 * posts the converted list.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.AlbumInfo;
import com.galsaza.onlinemusic.PagedSongsCallback;

import java.util.ArrayList;
import java.util.List;

final class TtpodLoadListener implements PagedSongsCallback {
	
	TtpodLoadListener(TtpodFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		
		fragment.loading = false;
		if(fragment.listView.isRefreshing())
			fragment.listView.onRefreshComplete();
		
		if (fragment.handler != null)
			fragment.handler.removeCallbacksAndMessages(null);
		
		if (fragment.handler != null)
			fragment.handler.post(new EmptyViewUpdater(this.fragment));
	}

	@Override
	public void onSuccess(List<AlbumEntry> result, int allSize, int pageIndex) {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		
		// onActivityCreated compares loadedCount against this totalCount to decide between a new
		// request and NoMoreResultsTask.
		fragment.pageIndex = pageIndex;
		
		fragment.totalCount = allSize;
		fragment.loading = false;
		
		if(fragment.listView.isRefreshing())
			fragment.listView.onRefreshComplete();
		
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		
		// A null result adds nothing to the loaded count.
		if (result != null)
			fragment.loadedCount += result.size();
		
		// Clearing comes before the posts below, so older queued updates are dropped but the new
		// ones survive.
		if (fragment.handler != null)
			fragment.handler.removeCallbacksAndMessages(null);
		
		if (fragment.handler != null) {
			List<AlbumInfo> items = new ArrayList<AlbumInfo>();
			
			// Entries that convert to null are skipped but were still counted above: 50 entries
			// with 2 failing add 50 to loadedCount but show 48 songs.
			if (result != null) {
				for (int i=0;i<result.size();i++) {
					AlbumEntry entry = result.get(i);
					AlbumInfo item = AlbumEntry.toAlbumInfo(entry);
					if (item != null)
						items.add(item);
				}
			}
			
			fragment.handler.post(new ListUpdateTask(this.fragment, items));
		}
		
		if (fragment.handler != null)
			fragment.handler.post(new EmptyViewUpdater(this.fragment));
	}
	
	private final TtpodFragment fragment;
}

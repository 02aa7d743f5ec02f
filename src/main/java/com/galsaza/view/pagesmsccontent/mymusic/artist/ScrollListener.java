/*
 * Records which rows are visible and, when scrolling stops, has the adapter's image loader show
 * the icon for each visible row. onScroll saves the first visible position and one past the last
 * in the fragment, and onScrollStateChanged reads them back.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ScrollListener implements android.widget.AbsListView.OnScrollListener {
	final LocalMusicFragment fragment;
	
	ScrollListener(LocalMusicFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.firstVisibleItem = firstVisibleItem;
		fragment.lastVisibleItem = firstVisibleItem + visibleItemCount;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		ArtistAdapter adapter = fragment.getPullAdapter();
		// Marks the adapter as scrolling on every state change, including idle.
		adapter.setScrolling(true);
		// 0 is AbsListView.SCROLL_STATE_IDLE.
		if (scrollState == 0) {
			List<AlbumInfo> data = adapter.getData();
			ImageLoader2 imageLoader = adapter.getImageLoader();
			if (imageLoader != null) {
				// i walks adapter positions and j the matching child index, since ListView
				// children start at the first visible row. For example, first 10 and last 15 load
				// data items 10 to 14 into children 0 to 4.
				for (int i = fragment.firstVisibleItem, j = 0; i < fragment.lastVisibleItem; i++, j++) {
					View child = fragment.listView.getChildAt(j);
					ImageView iconView = (ImageView) child.findViewById(R.id.vicon);
					imageLoader.displayImage(data.get(i), iconView, R.drawable.global_images, null);
				}
			}
		}
	}
}

/*
 * Scroll listener for an ArtistDetailsFragment2 list. When scrolling starts it marks the adapter
 * as scrolling, and AdapterRefreshRunnable clears that flag again. When an item becomes visible,
 * it loads that row's icon through the owner's image loader. Nothing happens when scrolling goes
 * idle.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ScrollListenerBase;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.ListViewUtils;

final class LocalMusicScrollListener extends ScrollListenerBase {
	final ArtistDetailsFragment2 owner;

	LocalMusicScrollListener(final ArtistDetailsFragment2 ownerFragment) {
		owner = ownerFragment;
	}

	@Override
	public final void onScrollIdle(int firstVisibleItem) {

	}

	@Override
	public final void onScrollStart(int topHiddenCount) {
		// The adapter may not exist yet, so a null adapter is skipped.
		final ArtistAdapter adapter = owner.getListAdapter();

		if (adapter != null) {
			adapter.setScrolling(true);
		}
	}

	@Override
	public final void onItemVisible(AbsListView listView, int topHiddenCount) {
		final ArtistAdapter adapter = owner.getListAdapter();

		if (adapter != null) {
			// topHiddenCount serves both to find the row's icon view and as the adapter position
			// of the item. A null view skips image loading.
			ImageView iconView = ListViewUtils.findItemImageView(owner.listView, topHiddenCount, R.id.vicon);

			if (iconView != null) {
				AlbumInfo ainfo = (AlbumInfo) adapter.getItem(topHiddenCount);

				owner.imageLoader.displayImage(ainfo, iconView, R.drawable.global_images, null);
			}
		}
	}
}

/*
 * Runs on the thread started by LoaderThreadStarter. It queries one page of tracks with the
 * owner's pager and merges them into a copy of the adapter's current list. It then sorts the
 * merged list by title pinyin and publishes it as musicList, and posts AdapterUpdateRunnable to
 * the handler to display it.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class LocalMusicLoadRunnable implements Runnable {
	final LocalMusicFragment2 owner;

	LocalMusicLoadRunnable(final LocalMusicFragment2 ownerFragment) {
		owner = ownerFragment;
	}

	@Override
	public final void run() {
		owner.pager.filtered = true;
		final Collection<AlbumInfo> collection = org.almenex.library.MediaLibraryScanner.queryTracks(owner.pager);
		final List<AlbumInfo> dataList = owner.listAdapter.getData();
		List<AlbumInfo> list2 = (dataList == null) ? null : new ArrayList<AlbumInfo>(dataList);

		// When the adapter already has data the new items are appended to a copy of that list;
		// otherwise a fresh list is used.
		if ((dataList == null) || (0 >= dataList.size())) {
			list2 = new ArrayList<AlbumInfo>();
		}

		// A null query result keeps only the existing items, and no pinyin is cached.
		if (collection != null) {
			list2.addAll(collection);
			owner.loadPinyinCache(collection);
		}

		Collections.sort(list2, new TitleComparator(owner));
		owner.musicList = list2;
		final boolean flag = (null != collection) && (collection.size() > 0);

		if (flag && (0 < collection.size())) {
			// The page number advances only when the query returned at least one track, so an
			// empty page is asked for again next time.
			owner.pager.pageNo++;
		}

		owner.listAdapter.setScrolling(false);
		owner.handler.post(new AdapterUpdateRunnable(owner));
	}
}

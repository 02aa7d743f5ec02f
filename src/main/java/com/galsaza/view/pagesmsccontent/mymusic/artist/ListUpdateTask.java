/*
 * Runs on the fragment's handler to load a list into the shared ArtistAdapter. It hides the
 * progress dialog and shows the empty view only when the list is null or empty. It also passes the
 * tab index to the adapter. While the fragment is on the song tab, it binds the side bar to a
 * LetterChangeListener and gives each song its title as sort key and an index letter before
 * setting the data.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.view.View;

import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

final class ListUpdateTask implements Runnable {
	final LocalMusicFragment fragment;
	final int tab;
	final List items;
	
	ListUpdateTask(LocalMusicFragment fragment, List list, int i) {
		this.fragment = fragment;
		items = list;
		tab = i;
	}
	
	@Override
	public final void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		ArtistAdapter adapter = fragment.getPullAdapter();
		// With no list view or adapter nothing is updated, though the progress dialog has already
		// been hidden.
		if (adapter == null) {
			return;
		}
		if (items != null && items.size() > 0) {
			fragment.emptyView.setVisibility(View.GONE);
		} else {
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
		adapter.setTabIndex(tab);
		// The branch follows fragment.currentTab at run time, not the tab field this task was
		// created with.
		if (fragment.currentTab == 0) {
            fragment.sideBar.setOnTouchingLetterChangedListener(new LetterChangeListener(this, adapter));
            List itemList = items;
            // A null list stays null and goes to setData as is.
            if (itemList == null) {
                itemList = null;
            } else {
                List sortedItems = new ArrayList();
                for (int i = 0; i < itemList.size(); i++) {
                	AlbumInfo info = (AlbumInfo) itemList.get(i);
                    info.setSortKey(((AlbumInfo) itemList.get(i)).title);
                    // For example, a spelling that starts with "b" gives "B", while one starting
                    // with a digit or symbol fails the [A-Z] match below and gets "#".
                    String isFirstChar = fragment.pinyinHelper.getSpelling(((AlbumInfo) itemList.get(i)).title).substring(0, 1).toUpperCase();
                    if (isFirstChar.matches("[A-Z]")) {
                    	info.setSortLetter(isFirstChar.toUpperCase());
                    } else {
                    	info.setSortLetter("#");
                    }
                    sortedItems.add(info);
                }
                itemList = sortedItems;
            }
            adapter.setData(itemList);
		} else {
			adapter.setData(items);
		}
		adapter.notifyDataSetChanged();
	}
}

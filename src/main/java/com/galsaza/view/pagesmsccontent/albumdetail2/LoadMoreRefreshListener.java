/*
 * Handles a pull to load more. For the current mode from 0 to 3, it moves that mode's offset
 * forward by 50 when the mode still has more results, then reloads the mode with the current
 * keyword. For example, offset0 goes 0, 50, 100. When hasMore is false the offset stays the same
 * and that page is requested again.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;
import com.pulltorefresh.library.view.s;

final class LoadMoreRefreshListener implements s<ListView> {
	LoadMoreRefreshListener(ContentBrowseFragment arg1) {
		owner = arg1;
	}

	@Override
	public void a(PullToRefreshBase<ListView> view) {
		if (owner.mode == 0) {
			if (owner.hasMore0) {
				owner.offset0 = owner.offset0 + 50;
			}

			ContentBrowseFragment.loadMode0(owner, owner.keyword);
		} else if (1 == owner.mode) {
			if (owner.hasMore1) {
				owner.offset1 = owner.offset1 + 50;
			}

			ContentBrowseFragment.loadMode1(owner, owner.keyword);
		} else if (2 == owner.mode) {
			if (owner.hasMore2) {
				owner.offset2 = owner.offset2 + 50;
			}

			ContentBrowseFragment.loadMode2(owner, owner.keyword);
		} else if (3 == owner.mode) {
			if (owner.hasMore3) {
				owner.offset3 = owner.offset3 + 50;
			}

			ContentBrowseFragment.loadMode3(owner, owner.keyword);
		}
	}

	final ContentBrowseFragment owner;
}

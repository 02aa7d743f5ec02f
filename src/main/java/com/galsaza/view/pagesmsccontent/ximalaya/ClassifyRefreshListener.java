/*
 * Answers the two callbacks of the pull-to-refresh layout. a completes at once. b also completes
 * at once unless the album tab is checked; in that case it moves pageNo on only when hasMore is
 * set and then calls loadAlbumPage. For example, pageNo 3 with hasMore false requests page 3
 * again.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

/**
 * Pull down ends at once. Pull up on the album tab loads the next page while the last one had
 * albums (else the same page again); on the sub-category tab it ends at once.
 */
final class ClassifyRefreshListener implements f {

	private final XimalayaClassifyFragment fragment;

	ClassifyRefreshListener(XimalayaClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshLayout layout) {
		layout.refreshCompleted();
	}

	@Override
	public void b(PullToRefreshLayout layout) {
		if (!fragment.albumRadio.isChecked()) {
			layout.loadmoreCompleted();
			return;
		}
		if (fragment.hasMore) {
			fragment.pageNo++;
		}
		fragment.loadAlbumPage();
	}
}

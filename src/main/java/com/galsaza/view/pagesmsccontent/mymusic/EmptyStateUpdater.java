/*
 * Runnable that shows the fragment's empty view when its list reports zero rows and hides it
 * otherwise, doing nothing until listView is set.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class EmptyStateUpdater implements Runnable {

	final RecentlyPlayedFragment fragment;

	EmptyStateUpdater(RecentlyPlayedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.listView != null) {
			boolean visible = fragment.listView.getCount() == 0;
			RecentlyPlayedFragment.setEmptyViewVisible(fragment.rootView, visible);
		}
	}
}

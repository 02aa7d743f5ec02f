/*
 * Click listener that ignores the clicked view and pushes a new ContentBrowseFragment into vfrag
 * with the back stack. The album page stays hidden underneath, and back returns to it.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

/**
 * The title bar's search button opens the Qingting search page.
 */
final class MoreClickListener implements View.OnClickListener {

	private final AlbumDetailFragment fragment;

	MoreClickListener(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, new ContentBrowseFragment(), true);
	}
}

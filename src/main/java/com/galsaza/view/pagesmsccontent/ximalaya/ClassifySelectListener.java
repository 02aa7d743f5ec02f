/*
 * Decides what a tapped classify item opens, from the tab index the adapter reports. An item on
 * tab 1 opens an AnchorDetailFragment for that album. On tab 0, the "all" item only checks the
 * album radio button and stays on this page. Any other tab 0 item opens a new
 * XimalayaClassifyFragment with the item as its category, so category pages can nest inside one
 * another.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ximalaya.ItemSelectListener;
import com.galsaza.store.ximalaya.XimalayaItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalayaanchor.AnchorDetailFragment;

/**
 * On tab 0, "all" shows the category's albums and a sub-category opens its own category page;
 * on tab 1 an album opens its track page.
 */
final class ClassifySelectListener implements ItemSelectListener {

	private final XimalayaClassifyFragment fragment;

	ClassifySelectListener(XimalayaClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(int tabIndex, XimalayaItem item) {
		if (tabIndex == 1) {
			AnchorDetailFragment page = new AnchorDetailFragment();
			page.setAlbum(item);
			FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, page, true);
		} else if (item.all) {
			fragment.albumRadio.setChecked(true);
		} else {
			XimalayaClassifyFragment page = new XimalayaClassifyFragment();
			page.category = item;
			FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, page, true);
		}
	}
}

/*
 * Switches a classify page between its two tabs: it cancels image loads first, then shows tab 0's
 * items or tab 1's moreItems. The album tab starts paging from page 1 when it is shown with no
 * albums yet; once albums are held, going back to it only redraws them.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.RadioGroup;

import com.galsaza.AiDu.R;

/**
 * Tab 0 shows the sub-categories, tab 1 the albums; the albums are loaded when first shown.
 */
final class ClassifyCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private final XimalayaClassifyFragment fragment;

	ClassifyCheckedListener(XimalayaClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Pending cover loads belong to the rows that are about to be replaced.
		fragment.cancelImageLoading();
		if (checkedId == R.id.radio_album) {
			fragment.showItems(1, fragment.moreItems);
			if (fragment.moreItems.isEmpty()) {
				fragment.pageNo = 1;
				fragment.loadAlbumPage();
			}
		} else {
			fragment.showItems(0, fragment.items);
		}
	}
}

/*
 * When an entry is chosen in the search dialog, it calls clearSort and loads mode 0 with the
 * entry's title as keyword. It then switches mode using the sort group's view id and checks the
 * first bottom tab.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.widget.RadioButton;

import com.galsaza.model.TrackInfo2;
import com.galsaza.view.dlg.SearchSelectListener;

final class SortSelectListener implements SearchSelectListener {
	SortSelectListener(ContentBrowseFragment arg1) {
		owner = arg1;
	}

	@Override
	public void onSelect(TrackInfo2 info) {
		ContentBrowseFragment.clearSort(owner);
		ContentBrowseFragment.loadMode0(owner, info.title);
		ContentBrowseFragment.switchMode(owner, owner.sortGroup.getId());
		RadioButton button = (RadioButton) owner.bottomTabGroup.getChildAt(0);
		if (button != null) {
			button.setChecked(true);
		}
	}

	final ContentBrowseFragment owner;
}

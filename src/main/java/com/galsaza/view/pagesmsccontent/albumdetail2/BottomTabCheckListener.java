/*
 * Reacts to a bottom tab change by switching ContentBrowseFragment to the checked id. It then
 * checks the bottom button at index owner.mode, so the visible tab matches the mode that
 * switchMode left.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class BottomTabCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	BottomTabCheckListener(ContentBrowseFragment arg1) {
		owner = arg1;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg1, int arg2) {
		ContentBrowseFragment.switchMode(owner, arg2);
		RadioButton button = (RadioButton) owner.bottomTabGroup.getChildAt(owner.mode);
		if (button != null) {
			button.setChecked(true);
		}
	}

	final ContentBrowseFragment owner;
}

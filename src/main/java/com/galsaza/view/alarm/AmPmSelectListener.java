/*
 * Stores the AM/PM picker choice in the fragment's AlarmConfig: enabled becomes true when the text
 * equals amText, and false for any other item such as pmText.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.alarm.model.AlarmKey;

final class AmPmSelectListener implements OnPickerSelectListener {
	AmPmSelectListener(AlarmPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(AlarmKey item) {
		if (item.getText().equals(fragment.amText)) {
			fragment.timeSetting.setEnabled(true);
		} else {
			fragment.timeSetting.setEnabled(false);
		}
	}

	final AlarmPickerFragment fragment;
}

/*
 * Stores the picked hour as the fragment's on code, padded to two digits: "7" becomes "07", while
 * "10" to "12" stay as they are. saveAlarm later reduces it modulo 12.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.alarm.model.AlarmKey;

final class HourSelectListener implements OnPickerSelectListener {
	HourSelectListener(AlarmPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(AlarmKey item) {
		if (item.getText().length() == 2) {
			fragment.timeSetting.setOnCode(item.getText());
		} else {
			fragment.timeSetting.setOnCode("0" + item.getText());
		}
	}

	final AlarmPickerFragment fragment;
}

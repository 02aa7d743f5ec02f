/*
 * Stores the picked minute text, such as "05", as the fragment's off code. saveAlarm parses it
 * with Integer.parseInt, so the leading zero does no harm.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.alarm.model.AlarmKey;

final class MinuteSelectListener implements OnPickerSelectListener {
	MinuteSelectListener(AlarmPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(AlarmKey item) {
		fragment.timeSetting.setOffCode(item.getText());
	}

	final AlarmPickerFragment fragment;
}

/*
 * Runnable posted by AlarmPickerFragment.update that shows a chosen item's tag in the music label.
 * The payload is held as Object and cast here, so it must be a KeyValueItem.
 */
package com.galsaza.view.alarm;

import com.galsaza.model.request.KeyValueItem;

final class PickerLabelUpdater implements Runnable {
	PickerLabelUpdater(AlarmPickerFragment fragment, Object obj) {
		this.fragment = fragment;
		item = obj;
	}

	@Override
	public void run() {
		KeyValueItem keyValueItem = (KeyValueItem) item;
		fragment.musicText.setText(keyValueItem.getTag());
	}

	final AlarmPickerFragment fragment;
	final Object item;
}

/*
 * Animates a picker back to rest: each message moves mMoveLen 45 toward zero and redraws, for
 * example 100, then 55, then 10. Once the offset is within 45, it snaps to 0.
 */
package com.galsaza.view.alarm;

import android.os.Handler;
import android.os.Message;

final class PickerScrollHandler extends Handler{
	PickerScrollHandler(PickerScrollView scrollView) {
		picker = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Math.abs(picker.mMoveLen) < 45.0F) {
			picker.mMoveLen = 0;
			// performSelect runs only while mTask is still set, so a later message only redraws.
			if (picker.mTask != null) {
				picker.mTask.cancel();
				picker.mTask = null;
				picker.performSelect();
			}

		} else
			picker.mMoveLen = picker.mMoveLen
					- picker.mMoveLen
					/ Math.abs(picker.mMoveLen)
					* 45.0F;
		picker.invalidate();
	}

	final PickerScrollView picker;
}

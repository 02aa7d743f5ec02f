/*
 * Updates the volume percentage label only when the user lets go of the seek bar, not on each
 * change. saveAlarm reads the seek bar's progress directly.
 */
package com.galsaza.view.alarm;

import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

	VolumeSeekListener(AlarmPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		fragment.volumeText.setText(seekBar.getProgress() + "%");
	}

	final AlarmPickerFragment fragment;
}

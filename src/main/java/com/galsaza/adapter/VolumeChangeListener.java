package com.galsaza.adapter;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.callback.VolumeCallback;

/**
 * Marks volume busy while the slider is held so refreshes do not move it.
 */
final class VolumeChangeListener implements VolumeCallback {
	final SortViewAdapter outer;
	final DeviceItem device;

	VolumeChangeListener(SortViewAdapter adapter, final DeviceItem dev) {
		outer = adapter;
		device = dev;
	}

	@Override
	public void onRelease() {
		final DeviceItem target = device;
		if (target != null) {
			target.deviceInfo.volumeState.setBusy(false);
			target.deviceInfo.volumeState.refresh();
		}
		// Sent even when the device is null.
		WAApplication.instance.sendBroadcast(new Intent("volume update "));
	}

	@Override
	public void onVolumeChanged(final int resultVol) {
		outer.applyVolume(device, resultVol);
	}

	@Override
	public void onPress() {
		final DeviceItem target = device;
		if (target != null) {
			target.deviceInfo.volumeState.setBusy(true);
			target.deviceInfo.volumeState.refresh();
		}
	}

	@Override
	public void onDrag() {
		final DeviceItem target = device;
		if (target != null) {
			target.deviceInfo.volumeState.setBusy(true);
			target.deviceInfo.volumeState.refresh();
		}
	}
}

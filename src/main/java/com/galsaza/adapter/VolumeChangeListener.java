/*
 * Links a device's volume control to its play status. Touch down and drag start lock the status
 * volume and stamp the time. Each value change goes to SortViewAdapter.changeVolume, and drag end
 * unlocks, stamps again and broadcasts a volume update. A null device skips the lock calls, but
 * drag end still broadcasts.
 */
package com.galsaza.adapter;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.volume.VolumeCallback;

final class VolumeChangeListener implements VolumeCallback {
	final SortViewAdapter outer;
	final DeviceItem device;

	VolumeChangeListener(SortViewAdapter adapter, final DeviceItem dev) {
		outer = adapter;
		device = dev;
	}

	@Override
	public void onDragEnd() {
		final DeviceItem target = device;
		if (target != null) {
			target.playStatus.volumeLock.setLocked(false);
			target.playStatus.volumeLock.updateTimestamp();
		}
		WAApplication.instance.sendBroadcast(new Intent("volume update "));
	}

	@Override
	public void onValueChanged(final int resultVol) {
		SortViewAdapter.changeVolume(outer, device, resultVol);
	}

	@Override
	public void onTouchDown() {
		final DeviceItem target = device;
		if (target != null) {
			target.playStatus.volumeLock.setLocked(true);
			target.playStatus.volumeLock.updateTimestamp();
		}
	}

	@Override
	public void onDragStart() {
		final DeviceItem target = device;
		if (target != null) {
			target.playStatus.volumeLock.setLocked(true);
			target.playStatus.volumeLock.updateTimestamp();
		}
	}
}

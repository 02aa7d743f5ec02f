/*
 * Sets a slave device's volume through its master, which is looked up by the slave's masterUuid.
 * Only when the master is found is level written to the slave's play status and
 * MultiroomApi.setSlaveVolume called with mode. Otherwise only a verbose log line is written.
 */
package com.galsaza.adapter;

import android.util.Log;

import com.galsaza.model.DeviceItem;
import com.galsaza.store.MultiroomApi;
import com.galsaza.upnp.MasterDeviceCache;

final class SlaveVolumeRunnable implements Runnable {
	final SortViewAdapter outer;
	final DeviceItem device;
	final int level, mode;

	SlaveVolumeRunnable(final SortViewAdapter _outer,
			final DeviceItem dev, final int level, final int mode) {
		outer = _outer;
		device = dev;
		this.level = level;
		this.mode = mode;
	}

	@Override
	public void run() {
		final DeviceItem master = MasterDeviceCache
				.getInstance().getDevice(device.masterUuid);
		Log.v("slaveVolume", "masterDev=" + master);
		if (master != null) {
			device.playStatus.setVolume(level);
			MultiroomApi.setSlaveVolume(
					master, device, mode);
		}
	}
}

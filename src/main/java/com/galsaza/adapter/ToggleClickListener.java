/*
 * Selects a row's device after fetching its current master cache entry by uuid. Nothing happens if
 * that entry is missing or the adapter shows a backup warning for it, and otherwise selectDevice
 * is called with true.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.MasterDeviceCache;

final class ToggleClickListener implements View.OnClickListener {
	final SortViewAdapter outer;
	final DeviceItem device;

	ToggleClickListener(final SortViewAdapter adapter, final DeviceItem dev) {
		outer = adapter;
		device = dev;
	}

	@Override
	public void onClick(final View v) {
		final String uuid = device.uuid;
		final DeviceItem dev = MasterDeviceCache
				.getInstance().getDevice(uuid);
		if (dev != null) {
			if (outer.showBackupWarning(dev)) {
				return;
			}
			outer.selectDevice(dev, true);
		}
	}
}

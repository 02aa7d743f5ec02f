/*
 * Handles a click on a device row action. It looks up the current entry for the row's uuid in the
 * master device cache and stops if the adapter shows a backup warning for it. Otherwise it asks
 * the adapter to show its upgrade dialog for that entry.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.MasterDeviceCache;

final class DeviceActionClickListener implements View.OnClickListener {
	final SortViewAdapter outer;
	final DeviceItem device;

	DeviceActionClickListener(SortViewAdapter adapter, final DeviceItem dev) {
		outer = adapter;
		device = dev;
	}

	@Override
	public void onClick(final View view) {
		final String uuid = device.uuid;
		final DeviceItem dev = MasterDeviceCache.getInstance().getDevice(uuid);
		if (outer.showBackupWarning(dev)) {
			return;
		}
		if (SortViewAdapter.showUpgradeDialog(outer, dev)) {
		}
	}
}

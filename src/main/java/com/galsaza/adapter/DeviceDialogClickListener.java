/*
 * Opens the device home menu for a row's device and enables or disables menu entries from the
 * device's capability bits and its role.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.state.DeviceStatus;
import com.galsaza.view.dlg.DeviceHomeMenu;

final class DeviceDialogClickListener implements View.OnClickListener {
	final SortViewAdapter outer;
	final DeviceItem device;
	final MediaViewHolder holder;

	DeviceDialogClickListener(final SortViewAdapter adapter, final DeviceItem dev,
			final MediaViewHolder viewHolder) {
		outer = adapter;
		device = dev;
		holder = viewHolder;
	}

	@Override
	public void onClick(View v) {
		// The clicked device becomes the application's deviceId before the menu is built, so the
		// capability check below reads this device.
		WAApplication.instance.deviceId = device;
		DeviceItem temp = device;

		if (temp != null) {

			DeviceHomeMenu dialog = new DeviceHomeMenu(
					outer.context);
			if (WAApplication.instance.deviceId != null) {
				int v1 = WAApplication.instance.deviceId.info.capabilities;
				int x1 = WAApplication.instance.deviceId.info.streams;
				int y1 = WAApplication.instance.deviceId.info.plmSupport;
				// Only bit 0x400000 of the combined status flags is tested: when it is set item 6
				// is enabled, when it is clear item 6 is disabled, and the alarm item is disabled
				// in both cases.
				DeviceStatus curstate = new DeviceStatus(y1, x1, v1);
				boolean support = (curstate.flags & 0x400000) == 0x400000;
				if (support == true) {
					dialog.disableAlarmItem();
					dialog.setItem6Enabled(true);
				} else {
					dialog.disableAlarmItem();
					dialog.setItem6Enabled(false);
				}
			}
			// Slave devices get items 0, 1, 3, the alarm item and item 6 disabled whatever the
			// flag check found, because these calls run after it.
			if (temp.role.equals("slave")) {
				dialog.disableItem0();
				dialog.disableItems1And3();
				dialog.disableAlarmItem();
				dialog.setItem6Enabled(false);
			}
			dialog.show(holder.rootLayout);
		}
	}
}

/*
 * Steps a device's channel value from 0 to 1, 1 to 2 and 2 back to 0, pushes it to the device and
 * updates the row icon. Masters and online slaves change through their PlayQueueManager from
 * ProviderRegistry. An offline slave changes through MultiroomApi on its master, found by
 * masterUuid. The local play status, the slave cache copy and the row icon are updated even when
 * no provider or master was found.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.ProviderRegistry;
import com.galsaza.upnp.SlaveDeviceCache;
import com.galsaza.store.MultiroomApi;

final class PlayModeClickListener implements View.OnClickListener {
	final SortViewAdapter outer;
	final DeviceItem device;
	final MediaViewHolder holder;

	PlayModeClickListener(final SortViewAdapter adapter, final DeviceItem dev, final MediaViewHolder viewHolder) {
		outer = adapter;
		device = dev;
		holder = viewHolder;
	}

	@Override
	public void onClick(final View arg0) {
		final String uuid = device.uuid;
		final DeviceItem getDevice = device;
		if (getDevice != null) {
			int oldpos = getDevice.playStatus.getChannel();
			int toggledMode;
			if (0 == oldpos) {
				toggledMode = 1;
			} else if (1 == oldpos) {
				toggledMode = 2;
			} else if (2 == oldpos) {
				toggledMode = 0;
			} else {
				toggledMode = oldpos;
			}
			final DeviceItem iDev = getDevice;
			if (iDev.role.equals("master")) {
				PlayQueueManager provider = ProviderRegistry.getInstance().getProvider(uuid);
				if (provider != null) {
					provider.setPosition(toggledMode);
				}
			} else if (iDev.role.equals("slave")) {
				if (!WAApplication.instance.offline) {
					PlayQueueManager provider = ProviderRegistry.getInstance().getProvider(uuid);
					if (provider != null) {
						provider.setPosition(toggledMode);
					}
				} else {
					DeviceItem sdev = iDev;
					final DeviceItem master = MasterDeviceCache.getInstance().getDevice(sdev.masterUuid);
					if (master != null) {
						MultiroomApi.setSlaveChannel(master, sdev, toggledMode);
					}
				}
				final DeviceItem m = SlaveDeviceCache.getInstance().getSlave(iDev.uuid);
				if (m != null) {
					m.playStatus.setChannel(toggledMode);
				}
			}
			getDevice.playStatus.setChannel(toggledMode);
			SortViewAdapter.setChannelIcon(holder, toggledMode);
		}
	}
}

/*
 * Keeps two Android ArrayAdapter lists of UPnP devices, one for all discovered devices and one for
 * renderers, plus public selection state. Every adapter access goes through the shared
 * ReentrantLock. init must run before the other methods, because the adapters start null and only
 * findDeviceByUdn checks for that. Adding or removing a renderer also tells SourceManager that
 * sources changed, then refreshes the renderer list view.
 */
package com.galsaza.model;

import android.app.Application;
import android.widget.ArrayAdapter;

import java.util.concurrent.locks.ReentrantLock;

import com.galsaza.source.SourceManager;
import org.teleal.cling.model.meta.Device;

public final class DeviceListManager {
	private static DeviceListManager instance = new DeviceListManager();

	private ArrayAdapter<Device> deviceAdapter;
	private ArrayAdapter<Device> renderAdapter;
	public int offset = 0;
	public int pageSize = 1;
	public Device selectedDevice;
	public int selectedIndex = -1;
	public String selectedUdn;
	/**
	 * Guards both adapters and is taken by every method that reads or writes them.
	 */
	ReentrantLock lock = new ReentrantLock();

	public static DeviceListManager getInstance() {
		return instance;
	}

	private DeviceListManager() {
	}

	/**
	 * Linear scan comparing udn with the string form of device.a().a(). Returns null for a null
	 * udn, an uninitialised or empty list, or no match.
	 */
	public final Device findDeviceByUdn(String udn) {
		Device rev = null;
		this.lock.lock();
		// The early unlock on this path stands in for the finally below, so the lock is released
		// on both branches.
		if (this.deviceAdapter == null
				|| this.deviceAdapter.getCount() == 0) {
			this.lock.unlock();
		} else {
			try {
				for (int i = 0; i < this.deviceAdapter.getCount(); i++) {
					Device device = this.deviceAdapter.getItem(i);
					if (device != null && device.a() != null) {
						String mUdn = device.a().a().toString();
						if (mUdn != null && udn != null && mUdn.equals(udn)) {
							rev = device;
							break;
						}
					}
				}
			} finally {
				this.lock.unlock();
			}
		}
		return rev;
	}

	/**
	 * Replaces both adapters with fresh empty ones, dropping every device held before, and clears
	 * the selected device and udn. selectedIndex is left unchanged.
	 */
	public final void init(Application context) {
		this.lock.lock();
		try {
			this.deviceAdapter = new ArrayAdapter<>(context,
					android.R.layout.simple_list_item_1);
			this.renderAdapter = new ArrayAdapter<>(context,
					android.R.layout.simple_list_item_1);

			this.selectedDevice = null;
			this.selectedUdn = null;
		} finally {
			this.lock.unlock();
		}
	}

	public final synchronized void addOrUpdateDevice(Device device) {
		this.lock.lock();
		try {
			// getPosition matches by equals. An equal device is removed and the new instance is
			// inserted at the same index, which keeps list order; an unknown device is appended at
			// the end.
			int position = this.deviceAdapter.getPosition(device);
			if (position >= 0) {
				this.deviceAdapter.remove(device);
				this.deviceAdapter.insert(device, position);
			} else {
				this.deviceAdapter.add(device);
			}

			this.deviceAdapter.notifyDataSetChanged();
		} finally {
			this.lock.unlock();
		}
	}

	public final int getRenderCount() {
		this.lock.lock();
		try {
			return this.renderAdapter.getCount();
		} finally {
			this.lock.unlock();
		}
	}

	/**
	 * Removes only the first device whose udn matches and returns it, or returns null when none
	 * matches. No SourceManager call is made here.
	 */
	public final Device removeDeviceByUdn(String udn) {
		Device rev = null;
		this.lock.lock();
		try {
			for (int i = 0; i < this.deviceAdapter.getCount(); i++) {
				Device device = this.deviceAdapter.getItem(i);
				String mUdn = device.a().a()
						.toString();
				if (mUdn != null && mUdn.equals(udn)) {
					rev = device;
					break;
				}

			}

			if (rev != null) {
				this.deviceAdapter.remove(rev);
			}
		} finally {
			this.lock.unlock();
		}
		return rev;
	}

	public final synchronized void addOrUpdateRenderer(Device paramDevice) {
		this.lock.lock();
		try {
			int i = this.renderAdapter.getPosition(paramDevice);
			if (i >= 0) {
				this.renderAdapter.remove(paramDevice);
				this.renderAdapter.insert(paramDevice, i);
			} else {
				this.renderAdapter.add(paramDevice);
			}

			// SourceManager is told of the change before the adapter refreshes its views.
			SourceManager.getInstance().notifyMdsChanged();
			this.renderAdapter.notifyDataSetChanged();
		} finally {
			this.lock.unlock();
		}
	}

	/**
	 * Only the read of the field is under the lock; later use of the returned adapter is not.
	 */
	public final ArrayAdapter<Device> getRenderAdapter() {
		this.lock.lock();
		try {
			return this.renderAdapter;
		} finally {
			this.lock.unlock();
		}
	}

	public final synchronized void removeRenderer(Device paramDevice) {
		this.lock.lock();
		try {
			if (this.renderAdapter.getPosition(paramDevice) >= 0)
				this.renderAdapter.remove(paramDevice);

			SourceManager.getInstance().notifyMdsChanged();
			this.renderAdapter.notifyDataSetChanged();
		} finally {
			this.lock.unlock();
		}
	}

	/**
	 * Unlike removeRenderer, clearing the renderers does not notify SourceManager.
	 */
	public final void clearRenderers() {
		this.lock.lock();
		try {
			this.renderAdapter.clear();
		} finally {
			this.lock.unlock();
		}
	}

	public final void clearDevices() {
		this.lock.lock();
		try {
			this.deviceAdapter.clear();
		} finally {
			this.lock.unlock();
		}
	}
}

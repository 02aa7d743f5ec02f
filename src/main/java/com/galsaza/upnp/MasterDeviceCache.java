/*
 * Process-wide store of DeviceItems keyed by uuid, kept in insertion order and guarded by one
 * ReentrantLock. Creating the single instance also starts a PlayStatePoller over the same map, so
 * that thread reads entries while this class changes them. Puts and removes notify UiEventBus
 * after the lock is released. lock and unlock let a caller hold the lock across several calls, and
 * because the lock is reentrant the guarded methods still work inside such a section.
 */
package com.galsaza.upnp;

import com.galsaza.model.DeviceItem;
import com.galsaza.ui.UiEventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class MasterDeviceCache
{
	private static MasterDeviceCache INSTANCE = new MasterDeviceCache();
	private LinkedHashMap<String, DeviceItem> devices;
	private ReentrantLock lock;
	
	private MasterDeviceCache()
	{
		devices = new LinkedHashMap<String, DeviceItem>();
		lock = new ReentrantLock();
		new PlayStatePoller(devices).start();
	}

	public static MasterDeviceCache getInstance()
	{
		return INSTANCE;
	}

	public final void removeDevice(String uuid)
	{
		lock.lock();
		try
		{
			devices.remove(uuid);
		}
		finally
		{
			lock.unlock();
		}	
		UiEventBus.getInstance().notifyDeviceRemoved();
	}

	public final void putDevice(String uuid,DeviceItem device)
	{
		lock.lock();
		try
		{
			devices.put(uuid, device);	
		}
		finally
		{
			lock.unlock();
		}
		UiEventBus.getInstance().notifyDeviceAdded();
	}

	public final DeviceItem getDevice(String udn)
	{
		return devices.get(udn);
	}

	public final void lock()
	{
		lock.lock();
	}

	public final void unlock()
	{
		lock.unlock();
	}


	/**
	 * Builds a new list, so the caller can iterate it without the lock. The role is compared with
	 * "master", the value SlaveInfoCallback sets for MultiType 1.
	 */
	public final List<DeviceItem> getMasters()
    {
    	List<DeviceItem> result = new ArrayList<DeviceItem>();
		lock.lock();
		
		for(DeviceItem item : devices.values())
			if(item.role.equals("master"))
				result.add(item);
		lock.unlock();
	    return result;
    }

	public final List<DeviceItem> getAllDevices()
	{
		lock.lock();
		List<DeviceItem> temp = new ArrayList<DeviceItem>();
		temp.addAll(devices.values());
		lock.unlock();
		return temp;
	}

	public final int size()
	{
		lock.lock();
		
		try
		{
			return devices.size();
		}
		finally
		{
			lock.unlock();
		}
	}

	public final boolean hasDevices()
	{
		return devices.size() > 0;
	}

	public final void clear()
	{
		lock.lock();
		try
		{
			devices.clear();
		}
		finally
		{
			lock.unlock();
		}	
	}
}

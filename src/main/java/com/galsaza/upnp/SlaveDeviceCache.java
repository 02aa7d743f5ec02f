/*
 * Process-wide store of slave DeviceItems keyed by uuid, in insertion order and guarded by a
 * ReentrantLock. putSlave and removeSlave change the map under the lock, then notify UiEventBus
 * outside it. lock and unlock let a caller keep the lock across several calls. Guarded methods
 * still work inside such a section because the lock is reentrant.
 */
package com.galsaza.upnp;

import com.galsaza.model.DeviceItem;
import com.galsaza.ui.UiEventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class SlaveDeviceCache
{
	private static SlaveDeviceCache INSTANCE = new SlaveDeviceCache();
	private LinkedHashMap<String, DeviceItem> slaves;

	private ReentrantLock lock;

	private SlaveDeviceCache()
	{
		slaves = new LinkedHashMap<String, DeviceItem>();
		lock = new ReentrantLock();
	}

	public static SlaveDeviceCache getInstance()
	{
		return INSTANCE;
	}

	public final void removeSlave(String uuid)
	{
		lock.lock();
		try
		{
			slaves.remove(uuid);
		} finally {
			lock.unlock();
		}
		UiEventBus.getInstance().notifySlaveRemoved();
	}

	public final void putSlave(String uuid, DeviceItem item)
	{
		lock.lock();
		try
		{
			slaves.put(uuid, item);
		} finally {
			lock.unlock();
		}
		UiEventBus.getInstance().notifySlaveAdded();
	}

	public final DeviceItem getSlave(String uuid)
	{
		lock.lock();
		DeviceItem item = slaves.get(uuid);
		lock.unlock();
		return item;
	}

	public final void lock()
	{
		lock.lock();
	}

	/**
	 * Matches on each slave's masterUuid and returns a new list, empty when nothing matches.
	 * Callers can therefore iterate the result after the lock is released.
	 */
	public final List<DeviceItem> getSlavesByMaster(String uuid)
	{
		List<DeviceItem> subs = new ArrayList<DeviceItem>();
		
		lock.lock();		
		for(DeviceItem sub : slaves.values())
		{
			if(sub.masterUuid.equals(uuid))
				subs.add(sub);
		}
		
		lock.unlock();
		return subs;
	}

	public final void unlock()
	{
		lock.unlock();
	}

	public final void clear()
	{
		lock.lock();
		try
		{
			slaves.clear();
		} finally {
			lock.unlock();
		}	
	}

	public final Collection<DeviceItem> values()
	{
		lock.lock();
		try
		{
			return slaves.values();
		}
		finally
		{
			lock.unlock();
		}
	}
}

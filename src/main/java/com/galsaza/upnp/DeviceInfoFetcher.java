/*
 * Fetches a newly found device's information on its own thread, with a bounded number of attempts.
 * run starts the first attempt. Each attempt sends a request through PlayQueueManager with a
 * SlaveInfoCallback. That callback's failure path calls fetchInfo again, so attempts chain until
 * one succeeds or the limit is reached, and then the device is taken out of the registry.
 */
package com.galsaza.upnp;

import android.util.Log;

import com.galsaza.model.DeviceItem;

import org.teleal.cling.model.meta.Device;

final class DeviceInfoFetcher extends Thread
{
	Device device;
	DeviceItem slave;
	final UpnpDeviceListener owner;
	private int retryCount = 0;
	private final int maxRetries;

	public DeviceInfoFetcher(UpnpDeviceListener support, Device device, DeviceItem slave)
	{
		super();
		owner = support;
		maxRetries = 4;
	    this.device = device;
	    this.slave = slave;
	}

	final void fetchInfo()
	{
	    // With maxRetries at 4, four requests are sent and the counter reaches 4, so the fifth
	    // call takes this branch.
	    if(retryCount >= maxRetries)
	    {
	        Log.e("GetControlDeviceInfo", slave.uuid + " 的信息 没能成功获取，无法上线 ; 剔除设备 以便 其重新上线");
	        UpnpDeviceListener.removeFromRegistry(this.device);
	    }
	    else
	    {
	        retryCount++;
	        Log.w("GetControlDeviceInfo", slave.uuid + " 的信息尝试获取中,尝试次数:" + retryCount);
	        PlayQueueManager.sendDeviceRequest(this.device, new SlaveInfoCallback(this));
	    }
    }

    @Override
    public final void run()
    {
        super.run();
        Log.w("GetControlDeviceInfo", "开始获取其信息 search device NM IP is " + slave.uuid + " ; " + slave.ip);
        fetchInfo();
    }
}

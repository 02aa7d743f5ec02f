/*
 * Turns device events into cache and list updates. The a, b and c overrides route each device to
 * onDeviceAdded or onDeviceRemoved; the a and b overrides that take a RemoteDevice hold syncLock.
 * An addition is sorted into DeviceListManager by the text of c(). When a uuid and an IP can be
 * read, the addition also starts a DeviceInfoFetcher, whose reply sets the role. Removals and
 * onSlaveChanged go through removeDevice. The static helpers are also used by the fetcher and its
 * callback.
 */
package com.galsaza.upnp;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.ui.UiEventBus;
import com.galsaza.upnp.callback.ResultCallback;

import java.net.URI;
import java.net.URL;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

public final class UpnpDeviceListener extends org.teleal.cling.registry.a_2
{
    Application application;
    /**
     * lock makes removeDevice calls run one at a time. syncLock only guards the RemoteDevice
     * overrides a and b.
     */
    private ReentrantLock lock = new ReentrantLock();

    private Object syncLock = new Object();

    public UpnpDeviceListener(Application app)
    {
        application = app;
    }

    /**
     * Stores the device in MasterDeviceCache whatever its role. It reuses the PlayQueueManager
     * registered for the uuid, or creates and registers one, and then requests playback state,
     * queue items and queue size.
     */
    public static void connectSlave(DeviceItem slave)
    {
        slave.playStatus.setUuid(slave.uuid);
        MasterDeviceCache.getInstance().putDevice(slave.uuid, slave);

        ProviderRegistry registry = ProviderRegistry.getInstance();
        PlayQueueManager pmanager = registry.getProvider(slave.uuid);
        if(pmanager == null)
        {
            pmanager = new PlayQueueManager(slave);
            registry.register(slave.uuid, pmanager);
        }
        pmanager.pollPlayback();
        pmanager.fetchQueueItems((ResultCallback) null);
        pmanager.fetchQueueSize();
    }

    /**
     * Only stores the item in SlaveDeviceCache; unlike connectSlave, it creates no
     * PlayQueueManager.
     */
    public static void cacheSlave(DeviceItem slave)
    {
        slave.playStatus.setUuid(slave.uuid);
        SlaveDeviceCache.getInstance().putSlave(slave.uuid, slave);
    }

    /**
     * Passes the device to the application's Registry: through a for a LocalDevice, or c for a
     * RemoteDevice. Other device types and a null registry do nothing, and exceptions are logged,
     * not thrown.
     */
    static void removeFromRegistry(Device device)
    {
        Registry registry = WAApplication.instance.deviceManager.getRegistry();
        try
        {
            if(registry != null)
            {
                if ((device instanceof LocalDevice))
                    registry.a((LocalDevice)device);
                else if ((device instanceof RemoteDevice))
                    registry.c((RemoteDevice)device);
                Log.e("upnpsearch", "upnpdevice remove: " + "OK");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Log.e("upnpsearch", "upnpdevice remove device :error:" + e.getCause());
        }
    }

    @Override
    public final void a(LocalDevice device)
    {
        onDeviceRemoved(device);
    }

    @Override
    public final void a(RemoteDevice device)
    {
        synchronized (syncLock)
        {
            onDeviceRemoved(device);
        }
    }

    @Override
    public final void b(RemoteDevice device)
    {
        synchronized (syncLock)
        {
            onDeviceAdded(device);
        }
    }

    @Override
    public final void c(RemoteDevice device)
    {
        onDeviceRemoved(device);
    }

    /**
     * Sorts by the text of c(): MediaServer goes to addOrUpdateRenderer and MediaRenderer to
     * addOrUpdateDevice. For anything else, the embedded devices from k() are checked for
     * MediaServer. The indexOf > 0 tests do not match the word at position 0.
     */
    private synchronized void onDeviceAdded(Device upnpDevice)
    {
        if(upnpDevice != null)
        {
            String info = upnpDevice.c().toString();
            Log.d("upnpsearch", "添加设备 device: info-->" + info + " ; " + upnpDevice.d().k());
            if (info.indexOf("MediaServer") > 0)
            {
                DeviceListManager.getInstance().addOrUpdateRenderer(upnpDevice);
            }
            else
            {
                if (info.indexOf("MediaRenderer") > 0)
                {
                    DeviceListManager.getInstance().addOrUpdateDevice(upnpDevice);
                }
                else
                {
                    Device[] mdevices = upnpDevice.k();
                    for(int i=0;i<mdevices.length;i++) {
                        Device mdevice = mdevices[i];
                        info = mdevice.c().toString();
                        if (info.indexOf("MediaServer") > 0)
                        {
                            DeviceListManager.getInstance().addOrUpdateRenderer(mdevice);
                        }
                    }
                }

                // Only devices outside the MediaServer branch reach this point, so a MediaServer
                // is listed but never sent to a DeviceInfoFetcher.
                String host = null;
                String ip = null;
                try
                {
                    DeviceDetails detailInf = upnpDevice.d();
                    DeviceIdentity id = upnpDevice.a();
                    URI baseUrl = detailInf.c().b();
                    if(baseUrl != null)
                    {
                        host = baseUrl.toString();
                    }
                    // host is taken from id.a(), and this text becomes the device uuid below.
                    host = id.a().toString();

                    // the identity text ends with the descriptor URL; keep only its host
                    ip = id.toString();
                    ip = ip.substring(ip.indexOf("Descriptor") + "Descriptor".length() + 1);
                    URL url = new URL(ip);
                    ip = url.getHost();
                }
                catch (Exception e)
                {
                    // An exception here is logged, and host and ip keep whatever they held when it
                    // was thrown.
                    e.printStackTrace();
                }

                if (host != null && ip != null) {
                    String uuid = host;
                    Log.e("upnpsearch", "添加设备 search device   IP:" + ip + " , und:" + upnpDevice.a().a());
                    DeviceItem slave = new DeviceItem();
                    slave.ip = ip;
                    slave.uuid = uuid;

                    // The fetch runs on its own thread, so this method returns before the role is
                    // known.
                    new DeviceInfoFetcher(this, upnpDevice, slave).start();
                }
            }
        }
    }

    private void onDeviceRemoved(Device upnpDevice)
    {
        if(upnpDevice != null)
        {
            // The uuid is the text of a().a(), the same text onDeviceAdded used as the uuid, so
            // cache entries are found by the key they were stored under.
            removeDevice(upnpDevice.a().a().toString());
            String info = upnpDevice.c().toString();
            // Only a MediaServer is removed from the renderer list here; other entries leave
            // DeviceListManager through removeDevice.
            if (info.indexOf("MediaServer") > 0)
            {
                DeviceListManager.getInstance().removeRenderer(upnpDevice);
                Log.d("upnpsearch", "MDS 掉线 device: info-->" + info + " ; " + upnpDevice.d().k());
            }
        }
    }

    public final void removeDevice(String uuid)
    {
        Log.e("upnpsearchNum1", "设备移除:" + uuid);
        lock.lock();
        // A uuid not in MasterDeviceCache releases the lock and returns, so the rest of the
        // removal runs only for connected devices.
        DeviceItem slave = MasterDeviceCache.getInstance().getDevice(uuid);
        if(slave == null)
        {
            lock.unlock();
            return;
        }
        boolean flag1;
        DeviceItem item1;
        DeviceItem temp;
        String tempuid;
        flag1 = false;
        item1 = WAApplication.instance.activeDevice;
        if (item1 != null)
        {
            temp = item1;
            if (temp.uuid.equals(uuid))
                flag1 = true;
        }
        // also broadcast when no device is active
        if (item1 != null ? flag1 : true) {
            WAApplication.instance.activeDevice = null;
            WAApplication.instance.pendingMessage = "";
            WAApplication.instance.sendBroadcast(new Intent("device losed"));
        }

        // The registry device is passed to removeFromRegistry only when it is found and a
        // deviceManager exists. The provider, DeviceListManager and MasterDeviceCache entries are
        // dropped in any case.
        Device cling_deviceItem = DeviceListManager.getInstance().findDeviceByUdn(uuid);
        Log.e("upnpsearch", "upnpdevice remove:" + cling_deviceItem);
        if(cling_deviceItem != null) {
            if(WAApplication.instance.deviceManager != null)
            {
                DeviceIdentity id = cling_deviceItem.a();
                tempuid = id.a().toString();
                Log.e("upnpsearch", "upnpdevice remove: " + tempuid);

                Log.e("slaveConfig", " isChecking ...remove from upnplist #1" + " ,uuid==> " + tempuid);
                removeFromRegistry(cling_deviceItem);
            }
        }

        ProviderRegistry.getInstance().unregister(uuid);
        DeviceListManager.getInstance().removeDeviceByUdn(uuid);

        Log.e("slaveConfig", " isChecking ...remove from upnplist #2" + slave.name + ",uuid==> " + slave.uuid);
        MasterDeviceCache.getInstance().removeDevice(uuid);

        UiEventBus.getInstance().notifyDeviceRemoved();
        lock.unlock();
    }

    /**
     * A master reported a slave joining or leaving its group: the device at that address is dropped
     * from the caches and the registry, and a search finds it again in its new role.
     */
    public final void onSlaveChanged(String ip)
    {
        DeviceItem changed = null;
        for (DeviceItem item : MasterDeviceCache.getInstance().getAllDevices())
            if (item.ip != null && item.ip.equals(ip))
                changed = item;
        for (DeviceItem item : SlaveDeviceCache.getInstance().values())
            if (item.ip != null && item.ip.equals(ip))
                changed = item;
        if (changed != null)
        {
            // removeDevice does nothing for a uuid absent from MasterDeviceCache, so the slave
            // cache and the registry are handled separately below.
            removeDevice(changed.uuid);
            SlaveDeviceCache.getInstance().removeSlave(changed.uuid);
            Device device = DeviceListManager.getInstance().findDeviceByUdn(changed.uuid);
            if (device != null)
                removeFromRegistry(device);
        }
        // The search runs even when nothing matched, so a device at that IP can still be found.
        if (WAApplication.instance.deviceManager != null)
            WAApplication.instance.deviceManager.search();
    }
}

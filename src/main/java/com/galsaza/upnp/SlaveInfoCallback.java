/*
 * Handles the reply to a device information request sent by DeviceInfoFetcher. MultiType sets the
 * device's role, and Status fills in its name, SSID, firmware and stored build date. A master
 * (MultiType 1) is then connected, and each entry of its SlaveList JSON is cached as a slave
 * linked to it. A slave (MultiType 0) is linked to the first known master and connected. A failed
 * request logs the error and calls fetchInfo again, so retries go through the fetcher's counter.
 */
package com.galsaza.upnp;

import android.content.Context;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.ui.UiEventBus;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class SlaveInfoCallback implements com.galsaza.upnp.callback.ResultCallback
{
	final DeviceInfoFetcher fetcher;
	SlaveInfoCallback(DeviceInfoFetcher deviceinfofetcher)
	{
		super();
        fetcher = deviceinfofetcher;
	}

	@Override
	@SuppressWarnings("unchecked")
    public final void onSuccess(final Map mapTmp)
    {
        // A null map, or one without MultiType, ends here with no change and no new request.
        if(mapTmp != null)
        {
            if(mapTmp.containsKey("MultiType"))
            {
                String multiType = mapTmp.get("MultiType").toString();
                // A reply that has MultiType must also have SlaveMask, because its value is read
                // here before the role is checked.
                String mulStatus = mapTmp.get("SlaveMask").toString();
                if(multiType.equals("1"))
                    fetcher.slave.role = "master";
                else
                if(multiType.equals("0"))
                {
                    fetcher.slave.role = "slave";
                } else
                {
                    // Any MultiType other than 1 or 0 sets the role to "unkown" and returns before
                    // Status is read or the device is cached or connected.
                    fetcher.slave.role = "unkown";
                    return;
                }
                if(mapTmp.containsKey("Status"))
                {
                    DeviceInfo deviceInfo = DeviceInfo.parse(mapTmp.get("Status").toString());
                    fetcher.slave.info = deviceInfo;
                    // A SlaveMask of "1" gives maskState "mask"; any other value gives "unmask".
                    fetcher.slave.maskState = mulStatus.equals("1") ? "mask" : "unmask";
                    fetcher.slave.name = deviceInfo.deviceNameProp;
                    fetcher.slave.ssid = deviceInfo.ssid;
                    fetcher.slave.firmwareVersion = deviceInfo.firmware;
                    Context context = WAApplication.instance;
                    String uuid = fetcher.slave.uuid;
                    String buildDate = deviceInfo.releaseVersion;
                    // The value is stored in the pf_builddate preferences under the trimmed uuid
                    // followed by BuildDate, so uuid " abc " gives the key abcBuildDate. A null or
                    // blank release version is not stored.
                    if(buildDate != null && buildDate.trim().length() != 0)
                    {
                        context.getSharedPreferences("pf_builddate", 0).edit().putString(uuid.trim() + "BuildDate", buildDate).commit();
                    }
                }

                if(multiType.equals("1"))
                {
                    // A device that reports as master is first dropped from the slave cache, so it
                    // is not listed there as well. connectSlave then puts it in MasterDeviceCache
                    // and starts its PlayQueueManager.
                    SlaveDeviceCache.getInstance().removeSlave(fetcher.slave.uuid);
                    Log.e("upnpsearch", "updateSlave  主设备上线#1==>" + fetcher.slave.name + "," + fetcher.slave.firmwareVersion);
                    UpnpDeviceListener.connectSlave(fetcher.slave);

                    if(mapTmp.containsKey("SlaveList"))
                    {
                        try{
                            String slaveKey = "SlaveList";
                            String slaveList = mapTmp.get(slaveKey).toString();
                            // SlaveList holds a JSON string in which slaves gives the count and
                            // slave_list the entries. A count of 0 skips the array. A parse error
                            // is caught below and keeps the slaves already cached.
                            JSONObject jsonslaveList = new JSONObject(slaveList);
                            int slavesCount = jsonslaveList.getInt("slaves");
                            if(slavesCount > 0)
                            {
                                JSONArray jsonSlaves = jsonslaveList.getJSONArray("slave_list");
                                for(int i=0; i<jsonSlaves.length(); i++) {
                                    JSONObject jsonSlave = jsonSlaves.getJSONObject(i);

                                    DeviceItem slavetemp = DeviceItem.fromJson(jsonSlave);
                                    slavetemp.masterUuid = fetcher.slave.uuid;
                                    slavetemp.masterVersion = fetcher.slave.firmwareVersion;
                                    UpnpDeviceListener.cacheSlave(slavetemp);

                                    if(!WAApplication.instance.offline)
                                    {
                                        // When online, the master's own cache entry gets the same
                                        // masterUuid and masterVersion, pointing at itself. This
                                        // runs once for each listed slave.
                                        DeviceItem masterTemp = MasterDeviceCache.getInstance().getDevice(fetcher.slave.uuid);
                                        if(masterTemp != null)
                                        {
                                            masterTemp.masterUuid = fetcher.slave.uuid;
                                            masterTemp.masterVersion = fetcher.slave.firmwareVersion;
                                        }
                                    }
                                    Log.e("upnpsearch", "updateSlave in slave list ==>" + fetcher.slave.name + " , " + slavetemp.name);
                                }
                            }
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                } else
                if(multiType.equals("0"))
                {
                    Log.e("upnpsearch", "updateSlave  子设备上线#1==>" + fetcher.slave.name + "," + fetcher.slave.firmwareVersion);
                    if(!WAApplication.instance.offline)
                    {
                        // When online, a slave takes the first master in MasterDeviceCache, by
                        // insertion order. Offline, or with no master known, its master fields
                        // keep their earlier values.
                        List masterlist = MasterDeviceCache.getInstance().getMasters();
                        if(masterlist.size() > 0) {
                            DeviceItem masterDev = (DeviceItem)masterlist.get(0);
                            fetcher.slave.masterUuid = masterDev.uuid;
                            fetcher.slave.masterVersion = masterDev.firmwareVersion;
                        }
                    }
                    UpnpDeviceListener.connectSlave(fetcher.slave);
                }

                UiEventBus.getInstance().notifyDeviceAdded();
            }
        }
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        // fetchInfo either sends another request or, once the retry limit is used up, drops the
        // device from the registry.
        throwable.printStackTrace();
        Log.w("GetControlDeviceInfo", fetcher.slave.uuid + " 请求设备状态失败，再次请求:" + throwable.getMessage());
        fetcher.fetchInfo();
    }
}

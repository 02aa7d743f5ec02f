/*
 * Receives the device's scan result and turns it into the list shown by ConnectNetworkFragment: it
 * adds the device's current network if the scan lacks it, drops unwanted names, sorts by signal
 * strength and hands the adapter to the UI thread. The ssid field is the device's current network
 * as already decoded by DeviceStatusListener, while scanned entries keep their ssid hex-encoded
 * throughout. Both callbacks end by hiding the progress shown by checkDeviceStatus.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.app.Activity;

import com.galsaza.adapter.WifiListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.store.ApListListener;
import com.galsaza.utils.HexUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ApListCallback implements ApListListener
{
    final DeviceStatusListener statusListener;
    final String ssid;

    ApListCallback(DeviceStatusListener statusListener, String ssid)
    {
        this.statusListener = statusListener;
        this.ssid = ssid;
    }

    @Override
    public void onError()
    {
        WAApplication.instance.showProgress(statusListener.fragment.getActivity(), false, null);
    }

    @Override
    public void onApList(String ip, List<ApScanItem> list)
    {
        // A new adapter replaces the old one on every result; the ListView only sees it once
        // AdapterUpdater runs.
        statusListener.fragment.adapter = new WifiListAdapter(statusListener.fragment.getActivity());

        boolean inList = false;
        for (int i = 0; i < list.size(); i++)
        {
            String ssidDecoded = HexUtils.decodeHexString(list.get(i).ssid);
            // A null ssid never matches a scanned entry.
            if (ssid != null && ssid.equals(ssidDecoded))
            {
                inList = true;
                break;
            }
        }

        if (!inList && (ssid != null) && ssid.length() > 0)
        {
            // The current network is missing from the scan, so a placeholder with rssi 100 is put
            // at the top; its ssid is stored hex-encoded like the scanned entries.
            ApScanItem apScanItem = new ApScanItem();
            apScanItem.ssid = HexUtils.toHex(ssid.getBytes(Charset.forName("UTF-8")));
            apScanItem.bssid = "00:00:00:00:00:01";
            apScanItem.rssi = 100;
            apScanItem.channel = 1;
            apScanItem.auth = "OPEN";
            apScanItem.encryption = "";
            // Inserting at index 0 needs the caller's list to support add.
            list.add(0, apScanItem);
        }

        List<ApScanItem> list2 = new ArrayList<ApScanItem>();
        for (int i = 0; i < list.size(); i++)
        {
            ApScanItem apitem = list.get(i);
            String aa = HexUtils.decodeHexString(list.get(i).ssid);
            // Kept names are non-empty, contain no colon and, after trimming and lowercasing, do
            // not start with allcast_ or linkplay_.
            if (!aa.equals("") && !aa.contains(":") && !aa.startsWith("00:22:6c") && !aa.startsWith("00:25:92")
                    && !aa.toLowerCase().trim().startsWith("allcast_")
                    && !aa.toLowerCase().trim().startsWith("linkplay_"))
                list2.add(apitem);
        }

        ApScanItem temp;
        ApScanItem[] apscans = list2.toArray(new ApScanItem[] {});
        // Exchange sort into descending rssi, with ties putting the larger hex ssid first. For
        // rssi -70, -50, -60, the pass for i=0 swaps -50 to the front and the pass for i=1 swaps
        // in -60, giving -50, -60, -70.
        for (int i = 0; i < apscans.length; i++)
        {
            for (int j = i; j <= apscans.length - 1; j++)
            {
                if (apscans[i].rssi < apscans[j].rssi)
                {
                    temp = apscans[i];
                    apscans[i] = apscans[j];
                    apscans[j] = temp;
                }
                else
                {
                    if (apscans[i].rssi == apscans[j].rssi && apscans[i].ssid.compareTo(apscans[j].ssid) < 0)
                    {
                        temp = apscans[j];
                        apscans[j] = apscans[i];
                        apscans[i] = temp;
                    }
                }
            }
        }

        statusListener.fragment.adapter.setItems(Arrays.asList(apscans));
        statusListener.fragment.adapter.setCurrentSsid(ssid);


        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise.
        Activity info = (Activity) statusListener.fragment.listView.getContext();
        info.runOnUiThread(new AdapterUpdater(this));
        WAApplication.instance.showProgress(statusListener.fragment.getActivity(), false, null);
    }
}

/*
 * Receives the device's status during checkDeviceStatus, decodes its current network name from hex
 * and requests the device's AP scan, passing that name to ApListCallback; on error it only hides
 * the progress indicator.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.store.DeviceApi;
import com.galsaza.store.DevicePropertyListener;
import com.galsaza.utils.HexUtils;

final class DeviceStatusListener implements DevicePropertyListener
{
    final ConnectNetworkFragment fragment;

    DeviceStatusListener(ConnectNetworkFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

    @Override
    public void onStatus(DeviceInfo info) {
        final String ssid = HexUtils.decodeHexString(info.ssid);
        DeviceApi.getApList(WAApplication.instance.deviceId, new ApListCallback(this, ssid));
    }
}

/*
 * Switches the phone back to the selected device's network after the AP step, this time allowing a
 * password prompt, and lets RetryCallback reload the list once connected. ApConnectCallback posts
 * it for each of its three outcomes.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

final class ConnectSuccessTask implements Runnable
{
    final ConnectNetworkFragment fragment;

    ConnectSuccessTask(ConnectNetworkFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        final DeviceItem selectedDevice = WAApplication.instance.deviceId;
        WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.getString(R.string.wifi_switch_to_start) + "\n" + selectedDevice.alias + fragment.getString(R.string.wifi_switch_to_end));
        fragment.wifiConnector.setAskPassword(true);
        fragment.wifiConnector.setCallback(fragment.retryCallback);
        fragment.wifiConnector.connectToDevice(selectedDevice);

        // Clears the handler queue so no older task or timeoutRunnable runs during the switch.
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.handler.removeCallbacks(fragment.timeoutRunnable);
    }
}

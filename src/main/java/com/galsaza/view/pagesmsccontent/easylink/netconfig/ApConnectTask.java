/*
 * Checks, two seconds after connectAp sent the AP settings to the device, whether the phone is
 * already on the chosen network, and if not starts switching the phone to it, with
 * ApConnectCallback receiving the outcome.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.HexUtils;
import com.galsaza.utils.WifiConnector;

final class ApConnectTask implements Runnable 
{
	final ConnectNetworkFragment fragment;
	final ApScanItem item;

	ApConnectTask(ConnectNetworkFragment fragment, ApScanItem apItem) 
	{
		this.fragment = fragment;
		this.item = apItem;
	}

    @Override
	public void run() 
	{
		/* check if the device has managed to configure the AP */
		String ssidStr = HexUtils.decodeHexString(item.ssid);
		
    	if (WifiConnector.isConnectedToSsid(fragment.getActivity().getApplication(), ssidStr)){
    		WAApplication.instance.showMessage(fragment.getActivity(), fragment.getString(R.string.ap_config_ok));
    	}
		else
    	{
    		WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.getString(R.string.wifi_switch_to_start) + "\n" + ssidStr + fragment.getString(R.string.wifi_switch_to_end));
    		// The AP is joined without a password prompt, and the result goes to the fragment's
    		// connectionCallback.
    		fragment.wifiConnector.setAskPassword(false);
    		fragment.wifiConnector.setCallback(fragment.connectionCallback);

            DeviceItem target = new DeviceItem();
            target.ssid = ssidStr;
            target.alias = ssidStr;
            fragment.wifiConnector.connectToDevice(target);

        	// Clears every pending handler message, so a queued timeoutRunnable or an earlier task
        	// cannot run after the switch starts.
        	fragment.handler.removeCallbacksAndMessages(null);
        	fragment.handler.removeCallbacks(fragment.timeoutRunnable);
    	}
	}
}

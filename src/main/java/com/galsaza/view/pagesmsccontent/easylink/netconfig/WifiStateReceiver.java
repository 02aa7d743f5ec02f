/*
 * Tracks Wi-Fi state broadcasts for PasswordInputFragment while it is resumed. When Wi-Fi becomes
 * enabled, it enables the next button and reloads the SSID, label and saved password from the
 * current connection. When Wi-Fi becomes disabled, it disables the next button. The intermediate
 * enabling and disabling states, and unknown states, change nothing.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galsaza.app.WAApplication;
import com.galsaza.utils.WifiStateUtils;

final class WifiStateReceiver extends BroadcastReceiver {
	final PasswordInputFragment owner;
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent == null || context == null) {
			return;
		}
		// A missing extra reads as 0, which is WIFI_STATE_DISABLING, so it matches no case and has
		// no effect.
		int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
		switch (wifiState) {
		case WifiManager.WIFI_STATE_ENABLED:
            if (!owner.nextView.isEnabled()) {
                owner.nextView.setEnabled(true);
            }
			WifiManager manager = (WifiManager) WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = manager.getConnectionInfo();

			if ((info != null)) {
				// Overwriting owner.ssid means a later tap on next saves the password under the
				// network that is connected now.
				owner.ssid = info.getSSID();

				if (owner.ssid != null) {
					String pwd = owner.passwordStore.getPassword(owner.ssid);
					owner.passwordInput.setText(pwd);

					owner.wifiNameView.setText(WifiStateUtils.stripQuotes(owner.ssid));
				}
			}
			break;

		case WifiManager.WIFI_STATE_DISABLED:
            if (owner.nextView.isEnabled()) {
                owner.nextView.setEnabled(false);
            }
			break;
		}
	}
	
	WifiStateReceiver(PasswordInputFragment fragment) {
		this.owner = fragment;
	}
}

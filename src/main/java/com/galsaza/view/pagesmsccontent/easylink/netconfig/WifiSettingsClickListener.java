/*
 * Opens the system Wi-Fi settings screen so the user can switch networks; DeviceSettingFragment
 * rechecks the connection when it resumes.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.content.Intent;
import android.view.View;

final class WifiSettingsClickListener implements View.OnClickListener
{
	final DeviceSettingFragment fragment;
	WifiSettingsClickListener(DeviceSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
	}
}

/*
 * Click listener for the Wi-Fi settings button that opens the system Wi-Fi settings screen through
 * its settings action.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.content.Intent;
import android.view.View;

final class TrackSearchHandler implements View.OnClickListener {
	final DeviceSearchFragment fragment;
	
	TrackSearchHandler(
			DeviceSearchFragment f
			) {
		this.fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
		// Starting through the fragment launches the screen from its host activity; a device with
		// no matching settings screen would throw ActivityNotFoundException.
		fragment.startActivity(wifiSettingsIntent); 
	}


}

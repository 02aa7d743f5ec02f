/*
 * Final step of the link flow that confirms a device was added and decides where to go next. The
 * next button reads "continue" when the device still lacks its own alias and "finish" otherwise.
 * The same alias test in onNextClicked either opens alias editing or returns home. A hint line
 * names the device and the currently connected Wi-Fi network.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.WifiDeviceItem;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public final class LinkSuccessFragment extends LinkStepFragment {
	View rootView;
	 FrameLayout contentBox;
	 private int requestCodeA = 65;
	 private int requestCodeB = 66;

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container, 
			Bundle savedInstanceState
			) {
		
		// The view is reused on recreation and detached from its old parent so it can be returned
		// again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_success_doss, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		contentBox = (FrameLayout) rootView.findViewById(R.id.vezlink_success_box);

		DeviceItem curDevice = ((LinkDeviceAddActivity) getActivity())
				.getDevice();

		// An alias is missing when it trims to empty or equals the device name, for example alias
		// "  " or alias "Speaker" with name "Speaker"; both give the continue label.
		String alias = curDevice.alias.trim();
		if ((alias.length() == 0) || curDevice.alias.equals(curDevice.name)) {
			String strTitle = getString(R.string.global_continue);
			((Button) rootView.findViewById(R.id.veasy_link_next)).setText(strTitle);
		} else {
			String strTitle = getString(R.string.global_finish);
			((Button) rootView.findViewById(R.id.veasy_link_next)).setText(strTitle);
		}

		// The previous button is hidden so this step cannot go back.
		View _child = rootView.findViewById(R.id.veasy_link_prev);
		if (_child != null) {
			_child.setVisibility(View.INVISIBLE);
		}

		rootView.findViewById(R.id.vtxt_title).setVisibility(View.VISIBLE);

		WifiManager localWifiManager=(WifiManager)WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
		WifiInfo localWifiInfo=localWifiManager.getConnectionInfo();
		DeviceItem curItem = ((LinkDeviceAddActivity) getActivity())
				.getDevice();
		// The display name is the trimmed alias when non-empty and the name otherwise; for alias
		// "" and name "Speaker" on network MyNet the hint reads "Speaker", the connect text, two
		// spaces, then the SSID after WAApplication.stripQuotes, "MyNet".
		if ((localWifiInfo != null) && (curItem != null)) {
			String str2 = curItem.alias.trim();
			String str3 = curItem.name;
			if (str2.length() != 0)
				str3 = str2;
			String str4 = str3
					+ " "
					+ getString(R.string.de_connect_routery)
					+ "  "
					+ WAApplication.stripQuotes(localWifiInfo
							.getSSID());
			((TextView) rootView.findViewById(R.id.txt_dev_hint))
					.setText(str4);
		}
		
		setupNavigation(rootView);
		return rootView;
	}

	@Override
	public void onNextClicked() {
		super.onNextClicked();
		DeviceItem curDevice = ((LinkDeviceAddActivity) getActivity())
				.getDevice();
		// Without a current device there is nothing to name or leave, so the click is ignored.
		if (curDevice == null)
			return;

		String alias = curDevice.alias.trim();
		// Same missing-alias test as in onCreateView, so the label shown matches the action taken.
		if ((alias.length() == 0) || curDevice.alias.equals(curDevice.name)) {

			final DeviceItem devItem = curDevice;
			// The device is wrapped as a WifiDeviceItem tagged "upnp" and stored in
			// AliasSettingActivity's static field before that activity starts.
			AliasSettingActivity.currentDevice=new WifiDeviceItem(
					"upnp", 
					devItem
					);
	        // finish() does not detach the fragment at once, so getActivity() still returns the
	        // host for starting the alias screen and setting its transition.
	        getActivity().finish();
			Intent intentAlias = new Intent(getActivity(), AliasSettingActivity.class);
			startActivity(intentAlias);
			getActivity().overridePendingTransition(R.anim.push_right_in, 0);
		} else {
			// With an alias already set, the flow leaves for the home screen instead.
			ActivityHelper.getInstance();
			ActivityHelper.navigateToHome(getActivity());
		}
	}


}

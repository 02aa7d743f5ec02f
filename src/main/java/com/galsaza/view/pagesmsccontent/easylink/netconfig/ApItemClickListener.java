/*
 * Handles a tap on a scanned AP: open networks are configured at once, while protected ones first
 * ask for a password through RepeatPasswordDialog, prefilled from the fragment's password store.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.WifiListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.HexUtils;
import com.galsaza.view.dlg.RepeatPasswordDialog;

final class ApItemClickListener implements AdapterView.OnItemClickListener {

	private final ConnectNetworkFragment fragment;
	
	ApItemClickListener(ConnectNetworkFragment fragment) { this.fragment = fragment; }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's current items, which are the filtered and sorted list
		// built by ApListCallback.
		final ApScanItem apItem = (ApScanItem) ((WifiListAdapter) fragment.listView.getAdapter()).getItems().get(position);

		final Activity activity = fragment.getActivity();
		// Only the exact string NONE counts as open; the placeholder entry ApListCallback adds has
		// an empty encryption, so it takes the password path.
		final boolean encrypted = !(apItem.encryption.equals("NONE"));
        final DeviceItem selectedDevice = WAApplication.instance.deviceId;

		if (encrypted) {
			String ssidStr = HexUtils.decodeHexString(apItem.ssid);
			String defimg = "";
            String currentPassword = fragment.passwordStore.getPassword(ssidStr);
			// With no saved password for this ssid, the dialog starts empty.
			if (currentPassword == null)
            {
            	defimg = "";
            	currentPassword = defimg;
            }
            
            RepeatPasswordDialog passwordDialog = new RepeatPasswordDialog(fragment.getActivity(), currentPassword, selectedDevice.alias);

            String pwDesc = fragment.getString(R.string.connectap) + ":\n\n"
                    + fragment.getString(R.string.wifi_link_appwd_inputer) + ssidStr
                    + fragment.getString(R.string.wifi_link_appwd_inputer_end);
            
            passwordDialog.setTitleText(pwDesc);
            // The listener checks the entry, saves it and calls connectAp.
            passwordDialog.setListener(new PasswordInputListener(fragment, passwordDialog, activity, ssidStr, apItem));
            passwordDialog.show();
        }
        else
        {
        	fragment.connectAp(apItem, ""); 
        }
	}
}

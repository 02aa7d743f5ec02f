/*
 * Handles the result of the password dialog opened for a protected AP, checking the entry before
 * saving it for its ssid and starting connectAp.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.app.Activity;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.view.dlg.RepeatPasswordDialog;
import com.galsaza.view.dlg.RepeatPasswordListener;

final class PasswordInputListener implements RepeatPasswordListener {

	private final ConnectNetworkFragment fragment;
	private final RepeatPasswordDialog dialog;
	private final Activity activity;
	private final String ssid;
	private final ApScanItem item;
    
    PasswordInputListener(ConnectNetworkFragment fragment, RepeatPasswordDialog dialog, Activity activity, String ssid, ApScanItem item) {
    	this.fragment = fragment;
		this.dialog = dialog;
		this.activity = activity;
		this.ssid = ssid;
		this.item = item;
	}

    /**
     * 取消输入密码
     */
    @Override
	public void onCancel() {
        dialog.dismiss();
	}

    @Override
	public void onConfirm(String pw) {
    	/* configure device with given password */
    	if ((pw.contains(" ")) || (pw.length() < 4)) {
    		// Reached when the entry has a space or fewer than four characters: abc and ab cd land
    		// here, while abcd does not.
    		WAApplication.instance.showMessage(activity, fragment.getString(R.string.ap_pwd_error));
    	} else 	{
    		fragment.passwordStore.savePassword(ssid, pw);
    		fragment.connectAp(item, pw);
    	}
    	
    	// The dialog closes whether the entry was accepted or rejected, so a rejected password
    	// needs a new tap on the network.
    	dialog.dismiss();
	}
}

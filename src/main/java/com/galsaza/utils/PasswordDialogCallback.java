/*
 * Handles the password dialog that WifiConnector shows for a secured network. On confirm it checks
 * the entry, connects, stores the password on success and schedules the retry poll. On cancel it
 * ends the attempt as a failure. Both paths dismiss the dialog and reset the connector's
 * connecting flag, so a later connectToDevice is not ignored.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.net.wifi.ScanResult;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.wificonfig.WifiConfigHelper;
import com.galsaza.view.dlg.RepeatPasswordDialog;
import com.galsaza.view.dlg.RepeatPasswordListener;

final class PasswordDialogCallback implements RepeatPasswordListener {
    final Activity activity;
    final ConnectionCallback callback;
    final WifiConnector connector;
    final DeviceItem device;
    final RepeatPasswordDialog dialog;
    final String savedPassword;
    final ScanResult scanResult;

    @Override
    public final void onConfirm(String newPassword) {
        // A password with a space, or shorter than 4 characters, shows an error and leaves the
        // dialog open.
        if (newPassword.contains(" ") || newPassword.length() < 4) {
            WAApplication.instance.showMessage(this.activity, this.activity.getString(R.string.ap_pwd_error));
            return;
        }
        this.dialog.dismiss();
        this.connector.connecting = false;
        // savedPassword holds the string that WifiConnector got from getSecurity, parsed here as
        // connect's last argument; it must be numeric, or parseInt throws.
        boolean result = WifiConfigHelper.connect(this.activity, this.connector.wifiManager, this.scanResult, newPassword, Integer.parseInt(this.savedPassword));
        System.out.println(result);
        if (result) {
            this.connector.passwordStore.savePassword(this.scanResult.SSID, newPassword);
        }
        // The poll is scheduled even when connect returned false, so that failure reaches the
        // callback as onFailure once polling ends.
        this.connector.handler.postDelayed(new ConnectRetryRunnable(this.connector, this.device, this.callback), 12000);
    }

    PasswordDialogCallback(WifiConnector connector, RepeatPasswordDialog dialog, Activity activity, DeviceItem device, ScanResult scanResult, String savedPassword, ConnectionCallback callback) {
        this.connector = connector;
        this.dialog = dialog;
        this.activity = activity;
        this.device = device;
        this.scanResult = scanResult;
        this.savedPassword = savedPassword;
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        this.dialog.dismiss();
        this.connector.connecting = false;
        WAApplication.instance.showProgress(this.activity, false, null);
        // Uses the connector's current callback, not the one captured at construction, so a
        // setCallback made after the dialog opened decides who hears the cancel.
        if (this.connector.callback != null) {
            this.connector.callback.onFailure();
        }
    }
}

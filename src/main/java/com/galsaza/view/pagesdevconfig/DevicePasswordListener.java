/*
 * Handles the answers from the device Wi-Fi password dialog. Both confirm paths show a progress
 * dialog, store the password under the name given at construction and send it to the device
 * through DeviceApi.setNetwork. After 3 seconds a delayed task hides the progress and reloads
 * device info. An open network uses an empty password, while a WPA password is checked first and
 * turned down with a message if it breaks the rules.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.DeviceApi;

final class DevicePasswordListener implements com.galsaza.view.dlg.PasswordDialogListener {
    final AboutDeviceActivity activity;
    /**
     * Holds the name the password is stored under; AboutDeviceItemClickListener passes the device
     * ssid here.
     */
    final String deviceIp;

    DevicePasswordListener(AboutDeviceActivity activity, String deviceIp) {
        this.activity = activity;
        this.deviceIp = deviceIp;
    }

    @Override
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onConfirmOpen(Dialog dialog) {
        WAApplication.instance.showProgress(this.activity, true, this.activity.getString(R.string.ap_config_current_device_going));
        AboutDeviceActivity aboutActivity = this.activity;
        String name = this.deviceIp;
        String password = "";
        aboutActivity.dialog.savePassword(name, password);
        DeviceApi.setNetwork(WAApplication.instance.deviceId, password);
        ResetPasswordDelayedTask task = new ResetPasswordDelayedTask(this);
        // ResetPasswordDelayedTask runs on the activity's handler once the 3 seconds have passed.
        aboutActivity.handler.postDelayed(task, 3000L);
        dialog.dismiss();
    }

    @Override
    public final void onConfirmWpa(Dialog dialog, String password) {
        boolean valid = false;
        // 8 to 32 characters, only letters, digits, '-' and '_'
        if (password != null && !password.contains(" ") && password.length() >= 8 && password.length() <= 32 && password.replaceAll("[0-9]", "").replaceAll("[-_]", "").replaceAll("[a-zA-Z]", "").length() <= 0) {
            valid = true;
        }

        if (valid) {
            WAApplication.instance.showProgress(this.activity, true, this.activity.getString(R.string.ap_config_current_device_going));
            AboutDeviceActivity aboutActivity = this.activity;
            String name = this.deviceIp;
            aboutActivity.dialog.savePassword(name, password);
            DeviceApi.setNetwork(WAApplication.instance.deviceId, password);

            aboutActivity.handler.postDelayed(new PasswordSetDelayedTask(this), 3000L);
        } else {
            String error = this.activity.getString(R.string.msg_device_pwd_error);
            WAApplication.instance.showMessage(this.activity, error);
        }

        // The dialog closes whether or not the password was accepted, so after an error the user
        // must open it again.
        dialog.dismiss();
    }
}

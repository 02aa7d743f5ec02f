/*
 * Routes taps on the about-device list to an action chosen by the tapped item's key. The tapped
 * item is read from the activity's adapter by position, and its key picks one flow: the firmware
 * upgrade check, the language picker, the Wi-Fi password dialog or the factory-reset confirmation.
 * Each flow builds a dialog and gives it a listener from this package, so the follow-up work
 * happens in that listener after the user answers. Taps do nothing while the activity's loading
 * flag is false.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.http.HttpClientHelper;
import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceInfoItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.firmware.ValueFormatter;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.view.dlg.LanguageDialog;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.dlg.PasswordDialog;

final class AboutDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final AboutDeviceActivity activity;

    AboutDeviceItemClickListener(AboutDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // DeviceConnectTask sets loading to true just before it shows device info, so rows are
        // only read by position once the list has been filled.
        if (this.activity.loading) {
            DeviceInfoItem item = (DeviceInfoItem) this.activity.adapter.getItems().get(position);
            int state;
            PasswordDialog passwordDialog;
            AboutDeviceActivity aboutActivity;
            DeviceItem currentDevice;
            switch (item.key) {
                case 1:
                    AboutDeviceActivity.noOp();
                    return;
                case 3:
                    currentDevice = WAApplication.instance.deviceId;
                    // The backup check reads the copy in MasterDeviceCache, looked up by the
                    // current device's uuid. If that device is not cached, the backup check is
                    // skipped and the normal update path runs.
                    DeviceItem cachedDevice = MasterDeviceCache.getInstance().getDevice(currentDevice.uuid);
                    aboutActivity = this.activity;
                    boolean handled = false;
                    if (cachedDevice != null) {
                        DeviceInfo info = cachedDevice.info;
                        // Backup mode is found by a case-insensitive match on the build number.
                        // For example "V4.2-BACKUP" lowercases to contain "backup" and gives state
                        // 1, while a null build number counts as normal.
                        if (info.buildNumber != null && info.buildNumber.toLowerCase().contains("backup")) {
                            state = 1;
                        } else {
                            state = 0;
                        }

                        // a device in backup mode gets its own upgrade flow
                        if (state != 0) {
                            LinkOkDialog backupDialog = new LinkOkDialog(aboutActivity);
                            String hint = aboutActivity.getResources().getString(R.string.hint_build_backup_internet_one);
                            backupDialog.setMessage(hint);
                            backupDialog.setCancelVisible(true);
                            backupDialog.showConfirm();
                            // The listener gets the cached device rather than the application's
                            // current one, so the backup upgrade works on the copy read above.
                            backupDialog.listener = new UpgradeDialogListener2(aboutActivity, cachedDevice);
                            backupDialog.show();
                            handled = true;
                        }
                    }

                    if(! handled) {
                        // An update status of 1 means a new version is known, so the user is asked
                        // to confirm. Any other value sends the device a request to check for
                        // itself.
                        state = currentDevice.playStatus.getUpdateStatus();
                        if (state == 1) {
                            LinkOkDialog upgradeDialog = new LinkOkDialog(aboutActivity);
                            String notNow = aboutActivity.getString(R.string.txt_not_now);
                            String upgrade = aboutActivity.getString(R.string.txt_upgrade);
                            upgradeDialog.setButtonTexts(notNow, upgrade);
                            String newVersionText = aboutActivity.getString(R.string.about_dev_has_newversion);
                            // The version shown comes from the application's current device info,
                            // formatted by ValueFormatter and added after two spaces.
                            String version = ValueFormatter.format(WAApplication.instance.deviceId.info.newVersion);
                            String message = newVersionText + "  " + version;
                            upgradeDialog.setMessage(message);
                            upgradeDialog.listener = new ConfirmUpgradeListener(aboutActivity, upgradeDialog, currentDevice);
                            upgradeDialog.show();
                        } else {
                            String ip = WAApplication.instance.deviceId.ip;
                            Object[] args = new Object[]{ip};
                            // The device's IP goes into its HTTP API URL to send the StartCheck
                            // command. The reply goes to a TextResponseHandler and no dialog is
                            // shown.
                            String url = String.format("http://%s/httpapi.asp?command=StartCheck", args);
                            TextResponseHandler handler = new TextResponseHandler();
                            HttpClientHelper.get(url, handler);
                        }
                    }
                    break;
                case 9:
                    // For the language row, the item value holds the current language, which is
                    // preselected in the dialog.
                    String language = item.value;
                    aboutActivity = this.activity;
                    LanguageDialog languageDialog = new LanguageDialog(aboutActivity);
                    languageDialog.setLanguage(language);
                    LanguageChangeListener languageListener = new LanguageChangeListener(aboutActivity);
                    languageDialog.setListener(languageListener);
                    languageDialog.show();
                    return;
                case 10:
                    // The row's label and raw value describe the security mode shown in the
                    // password dialog. The listener is given the device's ssid, and it stores the
                    // entered password under that name.
                    String securityTitle = item.label;
                    String securityValue = item.rawValue;
                    aboutActivity = this.activity;
                    currentDevice = WAApplication.instance.deviceId;
                    String name = currentDevice.ssid;
                    DevicePasswordListener passwordListener = new DevicePasswordListener(aboutActivity, name);
                    passwordDialog = new PasswordDialog(aboutActivity);
                    passwordDialog.setSecurityMode(securityTitle, securityValue);
                    passwordDialog.setListener(passwordListener);
                    passwordDialog.show();
                    return;
                case 11:
                    aboutActivity = this.activity;
                    // Factory reset reuses the activity's shared infoDialog and replaces its
                    // message and listener each time, so confirming runs ConfirmExitListener.
                    String label = aboutActivity.getString(R.string.msg_refactory_label);
                    aboutActivity.infoDialog.setMessage(label);
                    ConfirmExitListener exitListener = new ConfirmExitListener(aboutActivity);
                    aboutActivity.infoDialog.listener = exitListener;
                    aboutActivity.infoDialog.show();
                // Case 11 runs on into this empty default, and unknown keys do nothing.
                default:
            }
        }
    }
}

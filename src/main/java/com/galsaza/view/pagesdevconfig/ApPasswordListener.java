/*
 * Checks the password entered for a router, saves a usable one under its SSID and hands it with
 * the ApScanItem to connectTo.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.view.dlg.RepeatPasswordDialog;
import com.galsaza.view.dlg.RepeatPasswordListener;

/**
 * The router password prompt: a usable password is saved for its SSID and sent to the speaker.
 */
final class ApPasswordListener implements RepeatPasswordListener {
    final DeviceConnectAPActivity activity;
    final RepeatPasswordDialog dialog;
    final Activity context;
    final String ssid;
    final ApScanItem item;

    ApPasswordListener(DeviceConnectAPActivity activity, RepeatPasswordDialog dialog, Activity context, String ssid,
            ApScanItem item) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
        this.ssid = ssid;
        this.item = item;
    }

    @Override
    public final void onCancel() {
        dialog.dismiss();
    }

    @Override
    public final void onConfirm(String password) {
        // Any space, or fewer than four characters, rejects it: "abc" and "ab cd" both fail,
        // "abcd" passes.
        if (password.contains(" ") || password.length() < 4) {
            WAApplication.instance.showMessage(context, activity.getString(R.string.ap_pwd_error));
        } else {
            // Saved before connecting, so it is kept even if the connection fails.
            activity.passwordStore.savePassword(ssid, password);
            activity.connectTo(item, password);
        }
        // Dismissed on both paths; after a rejection the prompt has to be opened again.
        dialog.dismiss();
    }
}

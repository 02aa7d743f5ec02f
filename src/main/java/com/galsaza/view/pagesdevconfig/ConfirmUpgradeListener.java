/*
 * Handles the two buttons of the firmware prompt: confirm queues the device for upgrade and starts
 * DeviceNewUpgradeActivity, cancel only dismisses.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.content.Intent;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.FirmwareUpdateWithApp.UpgradeQueue;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.dlg.LinkOkDialogListener;

/**
 * The "new firmware" prompt of the about screen: upgrade starts the speaker's upgrade and opens
 * the upgrade screen; "not now" only closes the prompt.
 */
final class ConfirmUpgradeListener implements LinkOkDialogListener {
    final AboutDeviceActivity activity;
    final LinkOkDialog dialog;
    final DeviceItem device;

    ConfirmUpgradeListener(AboutDeviceActivity activity, LinkOkDialog dialog, DeviceItem device) {
        this.activity = activity;
        this.dialog = dialog;
        this.device = device;
    }

    @Override
    public final void onConfirm(Dialog d) {
        // The dialog passed to the constructor is the one dismissed.
        dialog.dismiss();
        // The device is queued before the upgrade screen starts.
        UpgradeQueue.enqueue(device);
        activity.startActivity(new Intent(activity, DeviceNewUpgradeActivity.class));
    }

    @Override
    public final void onCancel(Dialog d) {
        dialog.dismiss();
    }
}

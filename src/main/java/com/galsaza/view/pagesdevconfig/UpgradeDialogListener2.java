/*
 * Listener for the backup-mode upgrade dialog. Cancel only closes the dialog. Confirm closes it
 * and starts UpgradeChecker.checkNewVersion for the stored device, and the result goes to
 * ConnectResultListener.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.model.DeviceItem;
import com.galsaza.store.upgrade.UpgradeChecker;
import com.galsaza.view.dlg.LinkOkDialogListener;

final class UpgradeDialogListener2 implements LinkOkDialogListener {
    final AboutDeviceActivity activity;
    /**
     * The cached device picked on the about screen, which ConnectResultListener reads back through
     * this field.
     */
    final DeviceItem device;

    UpgradeDialogListener2(AboutDeviceActivity activity, DeviceItem device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        DeviceItem target = this.device;
        ConnectResultListener resultListener = new ConnectResultListener(this);
        UpgradeChecker.checkNewVersion(this.activity, target, resultListener);
    }
}

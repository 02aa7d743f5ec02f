/*
 * Runnable that shows a message in the upgrade screen's infoDialog. It does nothing if the dialog
 * is missing, is already showing or the activity's confirmed flag is set, so a second message
 * cannot replace one already on screen.
 */
package com.galsaza.view.pagesdevconfig;

final class ShowDialogTask implements Runnable {
    final DeviceNewUpgradeActivity activity;
    final String message;

    ShowDialogTask(DeviceNewUpgradeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.activity.infoDialog != null && !this.activity.infoDialog.isShowing() && !this.activity.confirmed) {
            this.activity.infoDialog.setMessage(this.message);
            this.activity.infoDialog.show();
        }
    }
}

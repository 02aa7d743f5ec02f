/*
 * Runnable that shows the application's progress dialog with the "please wait" text on the upgrade
 * screen, or hides it when showLoading is false.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class LoadingDialogTask implements Runnable {
    final boolean showLoading;
    final DeviceNewUpgradeActivity activity;

    LoadingDialogTask(DeviceNewUpgradeActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public final void run() {
        if (this.showLoading) {
            String strPleaseWait = this.activity.getString(R.string.pleasewait);
            WAApplication.instance.showProgress(this.activity, true, strPleaseWait);
        } else {
            WAApplication.instance.showProgress(this.activity, false, null);
        }
    }
}

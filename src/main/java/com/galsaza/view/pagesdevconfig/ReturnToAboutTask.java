/*
 * Runnable that leaves the upgrade screen and returns to the about-device screen through
 * ActivityHelper. It detaches this activity before it opens the other one.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.ActivityHelper;

final class ReturnToAboutTask implements Runnable {
    final DeviceNewUpgradeActivity activity;

    ReturnToAboutTask(DeviceNewUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityHelper.getInstance();
        ActivityHelper.detach(this.activity);
        ActivityHelper.getInstance();
        ActivityHelper.openActivity(AboutDeviceActivity.class);
    }
}

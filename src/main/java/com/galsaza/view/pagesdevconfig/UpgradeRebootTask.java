/*
 * Runs on a Timer thread two seconds after confirmation. It hides the wait progress, then calls
 * returnToAbout, which moves the remaining work onto the UI thread.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class UpgradeRebootTask extends TimerTask{

    final UpgradeDialogListener owner;

    UpgradeRebootTask(UpgradeDialogListener owner){
        this.owner = owner;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(owner.activity, false, null);
        DeviceNewUpgradeActivity.returnToAbout(owner.activity);
    }
}

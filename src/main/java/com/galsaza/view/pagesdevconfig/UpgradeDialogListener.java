/*
 * Handles the upgrade screen's confirm dialog. Confirming dismisses it, sets confirmed, shows a
 * wait progress and schedules UpgradeRebootTask after 2000 ms. Cancelling cancels the activity's
 * infoDialog and dismisses the given dialog if there is one.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.dlg.LinkOkDialogListener;

import java.util.Timer;

final class UpgradeDialogListener implements LinkOkDialogListener {

    final DeviceNewUpgradeActivity activity;

    UpgradeDialogListener(DeviceNewUpgradeActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onConfirm(Dialog dialog){
        dialog.dismiss();
        activity.confirmed = true;
        WAApplication.instance.showProgress(activity, true, activity.getString(R.string.pleasewait));
        // Each confirmation makes its own Timer, so the task runs on that Timer's thread, not the
        // UI thread.
        Timer timer = new Timer();
        timer.schedule(new UpgradeRebootTask(this), 2000);
    }

    @Override
    public final void onCancel(Dialog dialog){
        activity.infoDialog.cancel();
        if(dialog != null)dialog.dismiss();
    }
}

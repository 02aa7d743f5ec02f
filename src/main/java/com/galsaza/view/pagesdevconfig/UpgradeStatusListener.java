/*
 * Handles the progress and status callbacks of the backup-mode firmware update and shows them on
 * the upgrade screen. Progress events carry a type code: 1 moves the download bar, 2 is a download
 * failure, 3 moves the upgrade bar, 4 only hides the progress dialog, 5 is an upgrade failure and
 * 6 is completion, while 0 and any other code are ignored. Download events store the part already
 * done in the activity's elapsedTime, and type 3 subtracts it later. When device info is ready,
 * DeviceInfoRefreshTask reloads the device name and status.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.device.FirmwareUpdateListener;
import com.galsaza.store.device.ProgressEvent;

final class UpgradeStatusListener implements FirmwareUpdateListener {
    final DeviceNewUpgradeActivity activity;

    UpgradeStatusListener(DeviceNewUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceInfoReady() {
        // The refresh touches views and dialogs, so it is posted through runOnUiThread.
        this.activity.runOnUiThread(new DeviceInfoRefreshTask(this));
    }

    @Override
    public final void onFinished() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String strFinish = this.activity.getResources().getString(R.string.dev_upgrade_status_finish);
        DeviceNewUpgradeActivity.setUpgradeProgress(this.activity, 100, strFinish);
        DeviceNewUpgradeActivity.resetUpgradeState();
        // Same finish sequence as UpgradeEventListener.onProgress(100): full bar, reset,
        // completion checker thread and upgradeHelper.
        new UpgradeCompletionChecker(this.activity).start();
        this.activity.upgradeHelper.start();
    }

    @Override
    public final void onPreparing() {
        String msg = this.activity.getResources().getString(R.string.backup_mode_upgrade_preparing);
        WAApplication.instance.showMessage(this.activity, msg);
    }

    @Override
    public final void onProgress(ProgressEvent event) {
        if (event.type != 0) {
            String text;
            if (event.type == 1) {
                DeviceNewUpgradeActivity.dismissProgress(this.activity);
                // elapsedTime keeps the part of the current segment done so far: percent 50 of
                // segment 400 stores 200.
                this.activity.elapsedTime = (long) (event.percent * event.segment * 1.0D / 100.0D);
                String msg = this.activity.getResources().getString(R.string.dev_download_status_loading);
                // downloaded amount as a percentage of the total size
                int percent = (int) ((int) (event.base + event.percent * event.segment * 1.0D / 100.0D) * 1.0D / event.total * 100.0D);
                // Example: base 200, percent 50, segment 400 and total 1000 give (200 + 200) /
                // 1000, which is 40%. The inner cast drops any fraction of the amount first.
                DeviceNewUpgradeActivity.setDownloadProgress(this.activity, percent, msg);
            } else if (event.type == 2) {
                text = this.activity.getResources().getString(R.string.backup_mode_download_failed);
                DeviceNewUpgradeActivity.dismissProgress(this.activity);
                DeviceNewUpgradeActivity.resetUpgradeState();
                DeviceNewUpgradeActivity.showErrorDialog(this.activity, text);
            } else if (event.type == 3) {
                DeviceNewUpgradeActivity.dismissProgress(this.activity);
                text = this.activity.getResources().getString(R.string.dev_upgrade_status_start);
                // Upgrade progress subtracts the stored elapsedTime from base, clamps the result
                // at 0, then adds offset. Base 500, elapsedTime 200, offset 100 and total 1000
                // give 400, which is 40%.
                long remaining = event.base - this.activity.elapsedTime;
                if (remaining <= 0L) {
                    remaining = 0L;
                }
                long done = remaining + event.offset;
                int percent = (int) (done * 100L * 1.0D / event.total);
                DeviceNewUpgradeActivity.setUpgradeProgress(this.activity, percent, text);
            } else if (event.type == 4) {
                DeviceNewUpgradeActivity.dismissProgress(this.activity);
            } else if (event.type == 5) {
                DeviceNewUpgradeActivity.dismissProgress(this.activity);
                text = this.activity.getResources().getString(R.string.backup_mode_upgrade_failed);
                DeviceNewUpgradeActivity.resetUpgradeState();
                DeviceNewUpgradeActivity.showErrorDialog(this.activity, text);
            } else if (event.type == 6) {
                DeviceNewUpgradeActivity.dismissProgress(this.activity);
                text = this.activity.getResources().getString(R.string.dev_upgrade_status_finish);
                DeviceNewUpgradeActivity.setUpgradeProgress(this.activity, 100, text);
                DeviceNewUpgradeActivity.resetUpgradeState();
                // Completion is shown through the same dialog helper used for errors, carrying the
                // finish text.
                DeviceNewUpgradeActivity.showErrorDialog(this.activity, text);
            }
        }
    }

    @Override
    public final void onStartFailed() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String msg = this.activity.getResources().getString(R.string.backup_mode_upgrade_startfailed);
        DeviceNewUpgradeActivity.showErrorDialog(this.activity, msg);
    }

    @Override
    public final void onTimeout() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String msg = this.activity.getResources().getString(R.string.backup_mode_upgrade_timeout);
        DeviceNewUpgradeActivity.showErrorDialog(this.activity, msg);
    }

    @Override
    public final void onUpgradeFailed() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String msg = this.activity.getResources().getString(R.string.backup_mode_upgrade_failed);
        DeviceNewUpgradeActivity.resetUpgradeState();
        DeviceNewUpgradeActivity.showErrorDialog(this.activity, msg);
    }
}

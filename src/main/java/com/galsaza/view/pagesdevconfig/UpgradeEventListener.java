/*
 * Turns firmware download and upgrade events into updates on the upgrade screen. Each callback
 * first dismisses the progress dialog. It then either moves the download or upgrade bar through
 * the activity's static helpers or shows an error dialog. Failure callbacks other than
 * onDownloadError and onNoNewVersion also call resetUpgradeState before the error shows. An
 * upgrade progress of 100 hands off to UpgradeCompletionChecker and the activity's upgradeHelper.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;

import com.galsaza.AiDu.R;
import com.galsaza.store.device.FirmwareDownloadListener;

final class UpgradeEventListener implements FirmwareDownloadListener {
    /**
     * The same activity, kept also as a plain Activity.
     */
    final Activity context;
    final DeviceNewUpgradeActivity activity;

    UpgradeEventListener(DeviceNewUpgradeActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public final void onDownloadAborted() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String msg = this.activity.getString(R.string.dev_update_msg_22_download_fail);
        DeviceNewUpgradeActivity.resetUpgradeState();

        DeviceNewUpgradeActivity.showErrorDialog(this.activity, msg);
    }

    @Override
    public final void onDownloadComplete() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String msg = this.activity.getString(R.string.dev_download_status_loading);
        // Complete and ok both fill the download bar and differ only in the status text they pass.
        DeviceNewUpgradeActivity.setDownloadProgress(this.activity, 100, msg);
    }

    @Override
    public final void onDownloadError() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String strFailedDownload = this.activity.getString(R.string.dev_update_msg_22_download_fail);
        DeviceNewUpgradeActivity.showErrorDialog(this.activity, strFailedDownload);
    }

    @Override
    public final void onDownloadFailed() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String msg = this.activity.getString(R.string.dev_update_msg_22_download_fail);
        DeviceNewUpgradeActivity.resetUpgradeState();
        DeviceNewUpgradeActivity.showErrorDialog(this.activity, msg);
    }

    @Override
    public final void onDownloadOk() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String msg = this.activity.getString(R.string.dev_download_status_ok);
        DeviceNewUpgradeActivity.setDownloadProgress(this.activity, 100, msg);
    }

    @Override
    public final void onDownloading() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String text = this.activity.getString(R.string.dev_download_status_loading);
        // the download has no real progress here, so advance in steps up to 80%
        this.activity.progressFraction += 2.0F;
        // progressFraction is kept on the activity, so each call adds 2 and reaches the 80 cap
        // after 40 calls from zero. After that it stays at 80 until an event sets the bar to 100.
        if (this.activity.progressFraction > 80.0F) {
            this.activity.progressFraction = 80.0F;
        }

        int progress = (int) this.activity.progressFraction;
        DeviceNewUpgradeActivity.setDownloadProgress(this.activity, progress, text);
    }

    @Override
    public final void onFirmwareError() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String msg = this.activity.getString(R.string.dev_update_msg_31_firmware_error);
        DeviceNewUpgradeActivity.resetUpgradeState();
        DeviceNewUpgradeActivity.showErrorDialog(this.activity, msg);
    }

    @Override
    public final void onNoNewVersion() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        // A report of no newer firmware shows through the error dialog but leaves the upgrade
        // state as it is.
        String strFailedDownload = this.activity.getString(R.string.dev_update_msg_20_nover);
        DeviceNewUpgradeActivity.showErrorDialog(this.activity, strFailedDownload);
    }

    @Override
    public final void onProgress(int progress) {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String text;
        // 100 means finished: the bar is set full, the state is reset, and an
        // UpgradeCompletionChecker thread waits for the device while upgradeHelper starts. -100 is
        // a failure, and any other value is shown as upgrade progress.
        if (progress == 100) {
            text = this.activity.getString(R.string.dev_upgrade_status_finish);
            DeviceNewUpgradeActivity.setUpgradeProgress(this.activity, 100, text);
            DeviceNewUpgradeActivity.resetUpgradeState();
            new UpgradeCompletionChecker(this.activity).start();
            this.activity.upgradeHelper.start();
        } else if (progress == -100) {
            String strFailedDownload = this.activity.getString(R.string.dev_update_msg_22_download_fail);
            DeviceNewUpgradeActivity.resetUpgradeState();
            DeviceNewUpgradeActivity.showErrorDialog(this.activity, strFailedDownload);
        } else {
            text = this.activity.getString(R.string.dev_upgrade_status_start);
            DeviceNewUpgradeActivity.setUpgradeProgress(this.activity, progress, text);
        }
    }

    @Override
    public final void onUpgradeFailed() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String strFailedDownload = this.activity.getString(R.string.backup_mode_upgrade_failed);
        DeviceNewUpgradeActivity.resetUpgradeState();
        DeviceNewUpgradeActivity.showErrorDialog(this.activity, strFailedDownload);
    }

    @Override
    public final void onUpgradeStarted() {
        DeviceNewUpgradeActivity.dismissProgress(this.activity);
        String text = this.activity.getString(R.string.dev_upgrade_status_start);
        // Upgrade start puts the upgrade bar at 0 with the start text.
        DeviceNewUpgradeActivity.setUpgradeProgress(this.activity, 0, text);
    }
}

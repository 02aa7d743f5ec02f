/*
 * Runnable that sets the upgrade step text and moves the upgrade progress bar on the upgrade
 * screen.
 */
package com.galsaza.view.pagesdevconfig;

import android.text.Html;

final class SecondProgressUpdateTask implements Runnable {
    final DeviceNewUpgradeActivity activity;
    final int progress;
    final String text;

    SecondProgressUpdateTask(DeviceNewUpgradeActivity activity, String text, int progress) {
        this.activity = activity;
        this.text = text;
        this.progress = progress;
    }

    @Override
    public final void run() {
        String stepText = this.activity.upgradeStepText;
        this.activity.upgradeStepView.setText(Html.fromHtml(String.format(stepText, "<font color=#FF0000>" + this.text + "</font>")));
        // The upgrade bar follows the same forward-only rule as the download bar: above 0, at most
        // 100 and not below the current value. An accepted value first fills the download bar to
        // 100%, so it never shows less than full while the upgrade moves on.
        if (this.progress > 0 && this.activity.upgradeProgress.getProgress() <= this.progress && this.progress <= 100) {
            if (this.activity.downloadProgress.getProgress() < 100) {
                this.activity.downloadProgress.setProgress(100);
                this.activity.downloadPercentView.setText("100%");
            }

            this.activity.upgradeProgress.setProgress(this.progress);
            this.activity.upgradePercentView.setText(this.progress + "%");
        }

    }
}

/*
 * Runnable that moves the download progress bar on the upgrade screen and sets the download step
 * text.
 */
package com.galsaza.view.pagesdevconfig;

import android.text.Html;

import com.galsaza.AiDu.R;

final class ProgressTextUpdateTask implements Runnable {
    final String text;
    final int progress;
    final DeviceNewUpgradeActivity activity;

    ProgressTextUpdateTask(DeviceNewUpgradeActivity activity, int progress, String text) {
        this.activity = activity;
        this.progress = progress;
        this.text = text;
    }

    @Override
    public final void run() {
        String stepText = this.activity.downloadStepText;
        // The bar only moves forward. A value is taken only if it is above 0, at most 100 and not
        // below the current value, so 30 after 40 is ignored while the text still changes.
        if (this.progress > 0 && this.activity.downloadProgress.getProgress() <= this.progress && this.progress <= 100) {
            this.activity.downloadProgress.setProgress(this.progress);
            this.activity.downloadPercentView.setText(this.progress + "%");
        }

        // Once the bar is full, the status shows the download-ok text instead of the text passed
        // in. stepText is a format pattern that takes the status in red.
        if (this.activity.downloadProgress.getProgress() == 100) {
            this.activity.downloadStepView.setText(Html.fromHtml(String.format(stepText, "<font color=#FF0000>" + this.activity.getResources().getString(R.string.dev_download_status_ok) + "</font>")));
        } else {
            this.activity.downloadStepView.setText(Html.fromHtml(String.format(stepText, "<font color=#FF0000>" + this.text + "</font>")));
        }

    }
}

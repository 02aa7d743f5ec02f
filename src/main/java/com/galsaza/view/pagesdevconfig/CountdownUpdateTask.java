/*
 * Runnable that redraws the reboot step text, progress bar and seconds label on the upgrade screen
 * for one countdown value.
 */
package com.galsaza.view.pagesdevconfig;

import android.text.Html;

import com.galsaza.AiDu.R;

final class CountdownUpdateTask implements Runnable {
    final DeviceNewUpgradeActivity activity;
    final int seconds;

    CountdownUpdateTask(DeviceNewUpgradeActivity activity, int seconds) {
        this.activity = activity;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        String stepText;
        // Nothing is drawn once upgrading is true, which the reboot timeout and the completion
        // checker both set. With 100 seconds left the bar shows 0, and with 40 left it shows 60.
        if (!this.activity.upgrading) {
            stepText = this.activity.rebootStepText;
            this.activity.rebootStepView.setText(Html.fromHtml(String.format(stepText, "<font color=#FF0000>" + this.activity.rebootStatusText + "</font>")));
            this.activity.rebootProgress.setProgress(100 - this.seconds);
            this.activity.rebootTimeView.setText(this.seconds + this.activity.getString(R.string.txt_msg_second));
        }

    }
}

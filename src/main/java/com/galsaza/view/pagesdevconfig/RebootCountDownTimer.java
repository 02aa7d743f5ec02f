/*
 * Countdown for the device reboot after an upgrade, running 100 seconds and ticking once a second.
 */
package com.galsaza.view.pagesdevconfig;

import android.os.CountDownTimer;

import com.galsaza.AiDu.R;

final class RebootCountDownTimer extends CountDownTimer {
    final DeviceNewUpgradeActivity activity;

    public RebootCountDownTimer(DeviceNewUpgradeActivity activity) {
        super(100000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // upgrading is set before the timeout dialog, so CountdownUpdateTask stops redrawing from
        // then on.
        this.activity.upgrading = true;
        String strTimeout = this.activity.getString(R.string.dev_reboat_timeout);
        DeviceNewUpgradeActivity.showErrorDialog(this.activity, strTimeout);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Milliseconds turn into whole seconds by truncation, so 99500 ms gives 99.
        int seconds = (int) (millisUntilFinished / 1000L);
        DeviceNewUpgradeActivity.updateRebootCountdown(this.activity, seconds);
    }
}

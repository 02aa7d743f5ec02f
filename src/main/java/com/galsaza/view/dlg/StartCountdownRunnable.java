/*
 * Shows the newly set shutdown time on the label and restarts the popup's countdown with it. The
 * value is read from the SleepTimerCallback reached through outer.
 */
package com.galsaza.view.dlg;

import android.widget.TextView;

/**
 * 开始倒计时
 *
 */
final class StartCountdownRunnable implements Runnable {

    final FinishSleepCommandRunnable outer;
    final TextView label;


    StartCountdownRunnable(FinishSleepCommandRunnable outer, TextView label) {
        this.outer = outer;
        this.label = label;
    }

    public final void run() {

        if (this.label != null) {
            // A zero value turns the timer off: the label is cleared, any running countdown is
            // cancelled and no new countdown is started.
            if (this.outer.callback.minutes <= 0) {
                this.label.setText("");
                if (this.outer.callback.popup.deviceTimeCountdown != null) {
                    this.outer.callback.popup.deviceTimeCountdown.cancel();
                    this.outer.callback.popup.deviceTimeCountdown = null;
                }
                return;
            }

            // The value is the seconds count from SeekBarForwarder, so a 30-minute option stores
            // 1800, shows "30:00" and runs a 1800000 ms countdown.
            this.label.setText(DeviceOptionsPopup.formatDuration((long) this.outer.callback.minutes));
        }

        // The old countdown is cancelled first, so only one timer updates the label. A null label
        // skips the zero check above and still reaches this point.
        if (this.outer.callback.popup.deviceTimeCountdown != null) {
            this.outer.callback.popup.deviceTimeCountdown.cancel();
            this.outer.callback.popup.deviceTimeCountdown = null;
        }

        this.outer.callback.popup.deviceTimeCountdown = new PopupCountdownTimer(
                this.outer.callback.popup, (long) (this.outer.callback.minutes * 1000));
        this.outer.callback.popup.deviceTimeCountdown.start();
    }
}

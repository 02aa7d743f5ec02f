/*
 * Runs on the popup's handler with the device's shutdown reply. It reads the text as whole
 * seconds, shows them on the shutdown label, and replaces deviceTimeCountdown with a fresh
 * countdown of that length.
 */
package com.galsaza.view.dlg;

import android.widget.TextView;

import com.galsaza.adapter.MixedOptionAdapter;

/**
 * 剩余时间更新
 *
 */
final class ParseRemainingRunnable implements Runnable {

    final PopupResultCallback callback;
    final String timeText;

    ParseRemainingRunnable(PopupResultCallback callback, String timeText) {
        this.callback = callback;
        this.timeText = timeText;
    }

    public final void run() {
        MixedOptionAdapter adapter = this.callback.popup.getOptionAdapter();
        if (adapter != null) {
            int seconds;
            try {
                // Text that parseInt rejects, such as text with spaces or a decimal point, ends
                // the run and leaves the label and the countdown unchanged. For example, "125"
                // shows "02:05" and starts a 125000 ms countdown.
                seconds = Integer.parseInt(this.timeText.toString());
            } catch (NumberFormatException e) {
                return;
            }

            TextView label = adapter.getShutdownDisplayer();
            this.callback.popup.handler.post(new SetRemainingTextRunnable(this, label, seconds));
            if (this.callback.popup.deviceTimeCountdown != null) {
                this.callback.popup.deviceTimeCountdown.cancel();
                this.callback.popup.deviceTimeCountdown = null;
            }

            this.callback.popup.deviceTimeCountdown = new PopupCountdownTimer(
                    this.callback.popup, seconds * 1000);
            this.callback.popup.deviceTimeCountdown.start();
        }
    }
}

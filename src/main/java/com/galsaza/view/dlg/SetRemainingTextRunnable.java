/*
 * Shows the device-reported seconds on the label captured at creation, or clears it for zero or
 * negative values. For example, 125 gives "02:05". A null label is skipped.
 */
package com.galsaza.view.dlg;

import android.widget.TextView;

/**
 * 剩余时间更新
 *
 */
final class SetRemainingTextRunnable implements Runnable {

    final ParseRemainingRunnable outer;
    final TextView label;
    final int seconds;

    SetRemainingTextRunnable(ParseRemainingRunnable outer, TextView label, int seconds) {
        this.outer = outer;
        this.label = label;
        this.seconds = seconds;
    }

    public final void run() {
        if (this.label != null) {
            if (this.seconds <= 0) {
                this.label.setText("");
            } else {
                this.label.setText(DeviceOptionsPopup.formatDuration(this.seconds));
            }

        }
    }
}

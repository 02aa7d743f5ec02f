/*
 * Writes one countdown step to the shutdown label. The label is looked up from the adapter when
 * the runnable runs, and a remaining value of zero or less clears the text instead of showing it.
 */
package com.galsaza.view.dlg;

import android.widget.TextView;

import com.galsaza.adapter.MixedOptionAdapter;

/**
 * 倒计时剩余时间显示
 *
 */
final class SetCountdownTextRunnable implements Runnable {
    final DeviceOptionsPopup popup;
    final int remaining;
    final String text;

    SetCountdownTextRunnable(DeviceOptionsPopup popup, int remaining, String text) {
        this.popup = popup;
        this.remaining = remaining;
        this.text = text;
    }

    public final void run() {
        MixedOptionAdapter adapter = this.popup.getOptionAdapter();
        if (adapter != null) {
            TextView shutdownDisp = adapter.getShutdownDisplayer();
            if (shutdownDisp != null) {
                if (this.remaining <= 0) {
                    shutdownDisp.setText("");
                } else {
                    shutdownDisp.setText(text);
                }
            }
        }
    }
}

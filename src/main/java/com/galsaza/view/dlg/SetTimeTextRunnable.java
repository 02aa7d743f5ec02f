/*
 * Writes a time text to a captured label, and shows an empty label for exactly "00:00", which
 * formatDuration gives for zero. A null label is skipped.
 */
package com.galsaza.view.dlg;

import android.widget.TextView;

/**
 * 播放时间更新
 *
 */
final class SetTimeTextRunnable implements Runnable {

    final PopupTimeListener outer;
    final TextView label;
    final String text;

    SetTimeTextRunnable(PopupTimeListener outer, TextView label, String text) {
        this.outer = outer;
        this.label = label;
        this.text = text;
    }

    public final void run() {
        if (this.label != null) {
            if (text.equals("00:00")) {
                label.setText("");
            } else {
                label.setText(text);
            }
        }
    }
}

/*
 * Runs on the popup's handler after the device accepts a shutdown time. It hides the progress
 * indicator, then posts StartCountdownRunnable with the adapter's shutdown label so the new time
 * is shown and counted down.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.widget.TextView;

import com.galsaza.adapter.MixedOptionAdapter;
import com.galsaza.app.WAApplication;

/**
 * 结束睡眠命令
 *
 */
final class FinishSleepCommandRunnable implements Runnable {

    final SleepTimerCallback callback;

    FinishSleepCommandRunnable(SleepTimerCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        WAApplication.instance.showProgress((Activity) this.callback.popup.context, false, null);
        MixedOptionAdapter adapter = this.callback.popup.getOptionAdapter();
        if (adapter != null) {
            TextView label = adapter.getShutdownDisplayer();
            this.callback.popup.handler.post(new StartCountdownRunnable(this, label));
        }
    }
}

/*
 * Receives the outcome of a shutdown request and reposts it to the popup's handler. Failures go to
 * ShowLoginErrorRunnable and success goes to FinishSleepCommandRunnable; the reply text itself is
 * not read.
 */
package com.galsaza.view.dlg;

import android.app.Activity;

import com.galsaza.app.WAApplication;
import com.galsaza.store.ShutdownListener;

/**
 * 定时关机设置结果回调
 *
 */
final class SleepTimerCallback implements ShutdownListener {

    final DeviceOptionsPopup popup;
    /**
     * Holds the value that SeekBarForwarder sends, which is in seconds.
     */
    final int minutes;

    SleepTimerCallback(DeviceOptionsPopup popup, int minutes) {
        this.popup = popup;
        this.minutes = minutes;
    }

    @Override
    public final void onError() {
        if (this.popup.handler != null) {
            this.popup.handler.post(new ShowLoginErrorRunnable(this));
        }
    }

    @Override
    public final void onResult(String result) {
        if (this.popup.handler == null) {
            WAApplication.instance.showProgress((Activity) this.popup.context, false, null);
        } else {
            this.popup.handler.post(new FinishSleepCommandRunnable(this));
        }
    }
}

/*
 * Closes the progress indicator. SeekBarForwarder posts it 15 seconds after a shutdown request, so
 * the indicator closes even when no reply comes.
 */
package com.galsaza.view.dlg;

import android.app.Activity;

import com.galsaza.app.WAApplication;

/**
 * 隐藏等待状态
 *
 */
final class HideWaitingRunnable implements Runnable {
    final DeviceOptionsPopup popup;

    HideWaitingRunnable(DeviceOptionsPopup popup) {
        this.popup = popup;
    }

    public final void run() {
        WAApplication.instance.showProgress((Activity) this.popup.context, false, null);
    }
}

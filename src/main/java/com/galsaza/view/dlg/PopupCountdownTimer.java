/*
 * A countdown with a one-second interval whose ticks post the formatted time left to the popup's
 * shutdown label through SetCountdownTextRunnable.
 */
package com.galsaza.view.dlg;

import android.os.CountDownTimer;

/**
 * 倒计时
 *
 */
final class PopupCountdownTimer extends CountDownTimer {

    final DeviceOptionsPopup popup;

    public PopupCountdownTimer(DeviceOptionsPopup popup, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.popup = popup;
    }

    @Override
    public final void onFinish() {
        if (popup.handler != null) {
            // Finishing posts a remaining value of 0, which SetCountdownTextRunnable turns into an
            // empty label.
            String str = DeviceOptionsPopup.formatDuration(0);
            popup.handler.post(new SetCountdownTextRunnable(popup, 0, str));
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the partial second, so 59999 ms shows "00:59".
        int seconds = (int) (millisUntilFinished / 1000L);
        if (popup.handler != null) {
            String str = DeviceOptionsPopup.formatDuration((long) seconds);
            popup.handler.post(new SetCountdownTextRunnable(popup, seconds, str));
        }
    }
}

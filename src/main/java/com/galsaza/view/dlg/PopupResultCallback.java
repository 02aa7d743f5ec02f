/*
 * Receives the device's shutdown-time reply and reposts it to the popup's handler for
 * ParseRemainingRunnable. Errors are ignored, which leaves the label unchanged.
 */
package com.galsaza.view.dlg;

import com.galsaza.store.ShutdownListener;

/**
 * 弹出窗口回调
 *
 */
final class PopupResultCallback implements ShutdownListener {

    final DeviceOptionsPopup popup;

    PopupResultCallback(DeviceOptionsPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onResult(String result) {
        if (this.popup.handler != null) {
            this.popup.handler.post(new ParseRemainingRunnable(this, result));
        }
    }
}

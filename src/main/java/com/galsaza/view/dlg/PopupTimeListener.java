/*
 * Forwards a time text to the popup's shutdown label through a SetTimeTextRunnable posted on the
 * popup's handler. The label is looked up when the text arrives, and nothing is posted if the
 * adapter is missing.
 */
package com.galsaza.view.dlg;

import android.widget.TextView;

import com.galsaza.adapter.MixedOptionAdapter;
import com.galsaza.adapter.timer.TimeTextCallback;

/**
 * 播放时间回调
 *
 */
final class PopupTimeListener implements TimeTextCallback {

    final DeviceOptionsPopup popup;

    PopupTimeListener(DeviceOptionsPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onTimeText(String text) {
        MixedOptionAdapter adapter = this.popup.getOptionAdapter();
        if (adapter != null) {
            TextView label = adapter.getShutdownDisplayer();
            this.popup.handler.post(new SetTimeTextRunnable(this, label, text));
        }
    }
}

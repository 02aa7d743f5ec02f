/*
 * Turns a range bar move into a shutdown request. It reads the option text for the bar index,
 * takes its digits as minutes, and sends the time in seconds to the device, with
 * SleepTimerCallback handling the reply.
 */
package com.galsaza.view.dlg;

import android.app.Activity;

import com.views.view.seekbar.rbalarm.RangeBarChangeListener;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.MixedOptionAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.store.DeviceApi;

import java.util.Map;

/**
 * seekbar事件
 *
 */
final class SeekBarForwarder implements RangeBarChangeListener {
    final DeviceOptionsPopup popup;

    SeekBarForwarder(DeviceOptionsPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onValueChanged(int index) {
        MixedOptionAdapter adapter = this.popup.getOptionAdapter();
        int minutes = 0;
        Map map = adapter.getBarTexts();
        String valueText = (String) map.get(index);

        // 从选项文字中取出数字（分钟数）
        String valueStr = "";
        String currentMinute;
        // All ASCII digits in the text are joined, so "30 min" gives 30. The text must contain
        // digits, or parseInt throws NumberFormatException. An index missing from the map makes
        // valueText null.
        for (int i = 0; i < valueText.length(); ++i) {
            char ch = valueText.charAt(i);
            if (ch >= 48 && ch <= 57) {
                valueStr = valueStr + String.valueOf(ch);
            }
        }

        currentMinute = valueStr;

        minutes = Integer.parseInt(currentMinute);

        if (WAApplication.instance.deviceId != null) {
            WAApplication.instance.showProgress((Activity) this.popup.context, true, WAApplication.instance.getResources().getString(R.string.pleasewait));

            if (this.popup.handler != null) {
                // HideWaitingRunnable closes the progress indicator after 15 seconds even without
                // a reply. For example, 30 minutes sends 1800 seconds.
                this.popup.handler.postDelayed(new HideWaitingRunnable(this.popup), 15000L);

                int second = minutes * 60;
                DeviceApi.setShutdown(WAApplication.instance.deviceId, second, new SleepTimerCallback(this.popup, second));
            }

        }
    }
}

/*
 * Timer task that holds the state of one mask or unmask attempt: when it started, which timer to
 * cancel, which kind of attempt it is, and which device is queried for which target. Each tick
 * posts a WlanConnectChecker to the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.DeviceItem;

import java.util.Timer;
import java.util.TimerTask;

final class WlanConnectTimeoutTask extends TimerTask {
    final DeviceChooserFragment fragment;
    final long startTime;
    final Timer timer;
    final boolean masking;
    final DeviceItem device;
    final DeviceItem targetDevice;

    WlanConnectTimeoutTask(DeviceChooserFragment fragment2, long startTime, Timer timer2, boolean masking, DeviceItem deviceItem, DeviceItem deviceItem2) {
        this.fragment = fragment2;
        this.startTime = startTime;
        this.timer = timer2;
        this.masking = masking;
        this.device = deviceItem;
        this.targetDevice = deviceItem2;
    }

    @Override
    public final void run() {
        this.fragment.handler.post(new WlanConnectChecker(this));
    }
}

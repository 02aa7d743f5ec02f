/*
 * Timer task that carries the state of one sync-play attempt; each tick posts a
 * SyncPlayTimeoutChecker to the fragment's handler, so the checking runs there and not on the
 * timer thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.DeviceItem;

import java.util.Timer;
import java.util.TimerTask;

final class SyncPlayTimeoutTask extends TimerTask {
    final DeviceChooserFragment fragment;
    final long startTime;
    final Timer timer;
    /**
     * Device whose slave list is queried.
     */
    final DeviceItem device;
    /**
     * Device expected to appear in that slave list.
     */
    final DeviceItem peerDevice;

    SyncPlayTimeoutTask(DeviceChooserFragment fragment2, long startTime, Timer timer2, DeviceItem deviceItem, DeviceItem deviceItem2) {
        this.fragment = fragment2;
        this.startTime = startTime;
        this.timer = timer2;
        this.device = deviceItem;
        this.peerDevice = deviceItem2;
    }

    @Override
    public final void run() {
        this.fragment.handler.post(new SyncPlayTimeoutChecker(this));
    }
}

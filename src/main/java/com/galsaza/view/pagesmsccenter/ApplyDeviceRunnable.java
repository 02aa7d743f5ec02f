/*
 * Forwards one volume change to MultiroomApi.setSlaveVolume when run, with the two devices and the
 * value fixed at construction.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.model.DeviceItem;
import com.galsaza.store.MultiroomApi;

final class ApplyDeviceRunnable implements Runnable {

    final int position;
    final DeviceItem sourceDevice;
    final DeviceItem targetDevice;
    final PlayControlFragment fragment;

    ApplyDeviceRunnable(PlayControlFragment fragment, DeviceItem sourceDevice, DeviceItem targetDevice, int position) {
        this.fragment = fragment;
        this.sourceDevice = sourceDevice;
        this.targetDevice = targetDevice;
        this.position = position;
    }

    @Override
    public final void run() {
        // The position value goes through unchanged as the third argument. Nothing here checks its
        // range or whether either device is null.
        MultiroomApi.setSlaveVolume(sourceDevice, targetDevice, position);
    }
}

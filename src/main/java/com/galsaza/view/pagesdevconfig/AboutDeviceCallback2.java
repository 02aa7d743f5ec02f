/*
 * Device callback bound to the about screen, which keeps that screen both as its concrete type and
 * as a plain Activity.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;

import com.galsaza.store.device.DeviceCallback;

final class AboutDeviceCallback2 implements DeviceCallback {
    final Activity context;
    final AboutDeviceActivity activity;

    AboutDeviceCallback2(AboutDeviceActivity activity) {
        this.activity = activity;
        this.context = this.activity;
    }
}

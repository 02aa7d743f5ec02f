/*
 * Opens the device-linking screen from the splash activity and tags the intent with a LinkLoader
 * extra. SplashButtonClickListener runs it on a new thread after starting the main screen.
 */
package com.galsaza.app;

import android.content.Intent;

import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

final class LaunchLinkDeviceRunnable implements Runnable {

    final Splash2Activity activity;

    LaunchLinkDeviceRunnable(Splash2Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        Intent intent = new Intent(this.activity.context, LinkDeviceAddActivity.class);
        intent.putExtra("LinkLoader", "home oncreated");
        this.activity.startActivity(intent);
    }
}

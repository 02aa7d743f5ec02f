/*
 * On click, opens the main content screen, starts the device-linking screen from a background
 * thread, and finishes the splash so that back does not return to it.
 */
package com.galsaza.app;

import android.content.Intent;
import android.view.View;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class SplashButtonClickListener implements View.OnClickListener {

    private Splash2Activity activity;

    SplashButtonClickListener(Splash2Activity act) {
        this.activity = act;
    }

    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.context, MusicContentPagersActivity.class));
        (new Thread(new LaunchLinkDeviceRunnable(this.activity))).start();
        this.activity.finish();
    }
}

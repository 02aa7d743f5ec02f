/*
 * Runs one smart-link search start on a background thread. It resets the countdown, clears
 * connecting and hands the pending value from LinkDeviceAddActivity to the manager.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.Timer;

final class SmartLinkStarter implements Runnable {
    final SmartLinkFragment owner;

    @Override
    public final void run() {
        // Any timer from an earlier run is cancelled, so only one CountdownTask ticks.
        if (owner.timer != null) {
            owner.timer.cancel();
        }

        owner.timer = new Timer();
        // Set before the first tick, which runs at once and measures the timeout from it.
        owner.startTime = System.currentTimeMillis();
        owner.timer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
        owner.connecting.set(false);

        String ssid = ((LinkDeviceAddActivity) owner.getActivity()).getPendingSsid();
        com.androidwiimusdk.library.smartlinkver2.g.a();

        com.androidwiimusdk.library.smartlinkver2.e.a = com.androidwiimusdk.library.smartlinkver2.a.a.e.MAINMUZO;
        // The callback is registered before a(ssid) starts the search.
        owner.smartLinkManager.a(new ConfigCallback(this));
        owner.smartLinkManager.a(ssid);
    }

    SmartLinkStarter(SmartLinkFragment fragment) {
        owner = fragment;
    }
}

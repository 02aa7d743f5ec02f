/*
 * Timer tick for the smart-link search, run once per second by the Timer that SmartLinkStarter
 * starts. Each tick measures the time since startTime. Past 60 seconds, it stops the search, shows
 * a timeout tip and moves to the retry step. Before that, it posts a progress update through
 * uiHandler.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import android.app.Activity;

import com.galsaza.app.WAApplication;
import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

import java.util.TimerTask;

import org.teleal.cling.android.AndroidUpnpService;

final class CountdownTask extends TimerTask {
    final SmartLinkStarter starter;

    @Override
    public final void run() {
        SmartLinkFragment fragment = starter.owner;
        long elapsed = System.currentTimeMillis() - fragment.startTime;
        // The test is strictly greater than 60 000 ms: an elapsed time of 59 800 only updates the
        // bar, while 60 200 ends the search. stopSmartLink also cancels this timer, so no further
        // ticks follow.
        if (elapsed > (60 * 1000)) {
            fragment.stopSmartLink();
            Activity ctx = fragment.getActivity();
            if (ctx != null) {
                String tip = WAApplication.instance.getString(R.string.deviceaddflow_wpstips_003);
                WAApplication.instance.showMessage(ctx, tip);
            }

            if (fragment.getActivity() != null && fragment.getActivity() instanceof LinkDeviceAddActivity) {
                ((LinkDeviceAddActivity) fragment.getActivity()).showStepWithBackStack(LinkStep.LINK_RETRY);
            }
        } else {
            fragment.uiHandler.post(new ProgressUpdater(fragment, elapsed));
            AndroidUpnpService upnpService = WAApplication.instance.upnpService;
            if (upnpService != null) {
                upnpService.b().a(new org.teleal.cling.model.c.d.f());
            }
        }
    }

    CountdownTask(SmartLinkStarter starter) {
        super();
        this.starter = starter;
    }
}

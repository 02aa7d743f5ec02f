/*
 * Runs on a two-second Timer for DevicesStatusFragment. It moves to the retry step after 40 s, or
 * to the success step once the cached device with the fragment's deviceId has the expected ip.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

import java.util.Timer;
import java.util.TimerTask;

final class StatusPollTask extends TimerTask
{
    final DevicesStatusFragment fragment;
    final long startTime;
    final Timer timer;
    StatusPollTask(DevicesStatusFragment fragment, long startTime, Timer timer)
    {
        this.fragment = fragment;
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Runs come every 2000 ms starting from 0, so the one near 42 s is normally the first past
        // 40000 ms.
        if((System.currentTimeMillis()- startTime)> 40000){
            timer.cancel();
            ((LinkDeviceAddActivity)fragment.getActivity()).showStepWithBackStack(LinkStep.LINK_RETRY);
            return;
        }
        DeviceItem selectedDevice = MasterDeviceCache.getInstance().getDevice(fragment.deviceId);
        if(selectedDevice!=null){
            // A null fragment ip never matches, so polling continues until the timeout.
            if(selectedDevice.ip.equals(fragment.ip)){
                timer.cancel();
                WAApplication.instance.showProgress(fragment.getActivity(), false, null);
                ((LinkDeviceAddActivity)fragment.getActivity()).setDevice(selectedDevice);
                ((LinkDeviceAddActivity)fragment.getActivity()).showStepWithBackStack(LinkStep.LINK_SUCCESS);
            }
        }
        // Reached on every run that does not time out, including a successful one.
        WAApplication.instance.deviceManager.search();
    }
}

/*
 * Timer task that polls until any device from the given list shows up in the master device cache,
 * or until 40 seconds have passed since the supplied start time. Both outcomes cancel the timer,
 * reload the fragment's list, hide the progress indicator and show a result message. Both also
 * clear the fragment's syncing flag and set the application's initialized flag. Runs that do not
 * time out also ask the device manager to search again, so the cache can pick up new devices for
 * the next tick.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.MasterDeviceCache;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

final class AsyncPlayCheckTask extends TimerTask {
    final DeviceChooserFragment fragment;
    final long startTime;
    final Timer timer;
    final List devices;

    AsyncPlayCheckTask(DeviceChooserFragment deviceChooserFragment, long startTime, Timer timer, List list) {
        this.fragment = deviceChooserFragment;
        this.startTime = startTime;
        this.timer = timer;
        this.devices = list;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        // The local startTime is this run's clock reading, compared with the stored start; a task
        // created at 1000 ms and run at 41000 ms gives 40000 and times out.
        if (startTime - this.startTime >= 40000L) {
            this.timer.cancel();
            DeviceChooserFragment.reloadData(this.fragment);
            WAApplication.instance.showProgress(this.fragment.getActivity(), false, null);
            WAApplication.instance.showMessage(this.fragment.getActivity(), this.fragment.resources.getString(R.string.drag_msg_play_async_fail_timeout));
            this.fragment.syncing = false;
            WAApplication.instance.initialized = true;
            return;
        }
        // Becomes true once the uuid of any listed device resolves in the master cache, and the
        // loop stops at that device.
        boolean existed = false;
        Iterator it = this.devices.iterator();
        while (true) {
            if (it.hasNext()) {
                if (MasterDeviceCache.getInstance().getDevice(((DeviceItem) it.next()).uuid) == null) {
                    continue;
                } else {
                    existed = true;
                    break;
                }
            }
            break;
        }
        if (existed) {
            this.timer.cancel();
            DeviceChooserFragment.reloadData(this.fragment);
            WAApplication.instance.showProgress(this.fragment.getActivity(), false, null);
            WAApplication.instance.showMessage(this.fragment.getActivity(), this.fragment.resources.getString(R.string.drag_msg_play_async_success));
            this.fragment.syncing = false;
            WAApplication.instance.initialized = true;
        }
        // Reached after success as well, because that branch does not return.
        WAApplication.instance.deviceManager.search();
        long endTime = System.currentTimeMillis();
        // Logs how long this run took, measured from the clock reading taken when it began.
        System.out.println("实际耗时(ms) " + (endTime - startTime));
    }
}

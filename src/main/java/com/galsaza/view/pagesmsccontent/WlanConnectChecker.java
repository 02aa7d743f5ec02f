/*
 * Per-tick check for a mask or unmask attempt, run on the fragment's handler. After 15 seconds
 * from the task's start it cancels the timer, clears busy and syncing, reloads the list and shows
 * a timeout message chosen by the masking flag. Before that, it asks for the device's slave list,
 * with at most one request outstanding at a time.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.MultiroomApi;

final class WlanConnectChecker implements Runnable {
    final WlanConnectTimeoutTask task;

    WlanConnectChecker(WlanConnectTimeoutTask wlanConnectTimeoutTask) {
        this.task = wlanConnectTimeoutTask;
    }

    @Override
    public final void run() {
        boolean isTimeout;
        // A start at 1000 ms and a check at 16000 ms give 15000, which counts as a timeout.
        if (System.currentTimeMillis() - this.task.startTime >= 15000L) {
            isTimeout = true;
        } else {
            isTimeout = false;
        }
        Log.d("wlanConnectAp", " isChecking ... isTimeout ? " + isTimeout);
        if (isTimeout) {
            this.task.timer.cancel();
            this.task.fragment.busy = false;
            DeviceChooserFragment.reloadData(this.task.fragment);
            WAApplication.instance.showProgress(this.task.fragment.getActivity(), false, null);
            if (this.task.masking) {
                WAApplication.instance.showMessage(this.task.fragment.getActivity(), this.task.fragment.resources.getString(R.string.drag_msg_play_async_fail_timeout));
            } else {
                WAApplication.instance.showMessage(this.task.fragment.getActivity(), this.task.fragment.resources.getString(R.string.drag_msg_play_sync_fail_timeout));
            }
            this.task.fragment.syncing = false;
            WAApplication.instance.initialized = true;
            return;
        }
        // WlanConnectResultCallback clears busy after every reply, so the next tick can query
        // again.
        if (!this.task.fragment.busy) {
            this.task.fragment.busy = true;
            MultiroomApi.getSlaveList(this.task.device, new WlanConnectResultCallback(this));
        }
    }
}

/*
 * Runs once per timer tick on the fragment's handler. After 35 seconds from the task's start it
 * ends the sync attempt with a timeout message. Before that, it requests the master's slave list
 * unless a request is already outstanding.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.MultiroomApi;

final class SyncPlayTimeoutChecker implements Runnable {
    final SyncPlayTimeoutTask task;

    SyncPlayTimeoutChecker(SyncPlayTimeoutTask syncPlayTimeoutTask) {
        this.task = syncPlayTimeoutTask;
    }

    @Override
    public final void run() {
        if ((System.currentTimeMillis() - this.task.startTime >= 35000L ? 1 : 0) != 0) {
            this.task.timer.cancel();
            this.task.fragment.busy = false;
            DeviceChooserFragment.reloadData(this.task.fragment);
            WAApplication.instance.showProgress(this.task.fragment.getActivity(), false, null);
            WAApplication.instance.showMessage(this.task.fragment.getActivity(), this.task.fragment.resources.getString(R.string.drag_msg_play_sync_fail_timeout));
            this.task.fragment.syncing = false;
            WAApplication.instance.initialized = true;
            return;
        }
        // busy allows one slave-list request at a time, and the result callback or the timeout
        // clears it.
        if (!this.task.fragment.busy) {
            this.task.fragment.busy = true;
            MultiroomApi.getSlaveList(this.task.device, new SyncPlayResultCallback(this));
        }
    }
}

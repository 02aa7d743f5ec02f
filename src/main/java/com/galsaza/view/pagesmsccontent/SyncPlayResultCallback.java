/*
 * Handles one slave-list reply for a sync-play attempt started by a SyncPlayTimeoutChecker. A
 * reply that lists the expected peer device completes the attempt. Any other reply, and any
 * failure, leaves the timer running, so the next tick queries again. Every path clears the
 * fragment's busy flag so the next query can be sent.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.ResultCallback;
import com.galsaza.upnp.SlaveDeviceCache;
import com.galsaza.upnp.UpnpDeviceListener;

import java.util.List;

final class SyncPlayResultCallback implements ResultCallback {
    final SyncPlayTimeoutChecker checker;

    SyncPlayResultCallback(SyncPlayTimeoutChecker syncPlayTimeoutChecker) {
        this.checker = syncPlayTimeoutChecker;
    }

    @Override
    public final void onFailure() {
        // A failure reloads the list and shows a message, but it neither cancels the timer nor
        // changes syncing.
        DeviceChooserFragment.reloadData(this.checker.task.fragment);
        WAApplication.instance.showMessage(this.checker.task.fragment.getActivity(), "has Slave Item onFailure\n");
        this.checker.task.fragment.busy = false;
    }

    @Override
    public final void onResult(List<DeviceItem> slaves) {
        int i = 0;
        boolean isSucc = false;
        DeviceItem deviceItem = null;
        while (true) {
            // An empty list leaves isSucc false, and the attempt waits for the next tick.
            if (i >= slaves.size()) {
                break;
            }
            deviceItem = slaves.get(i);
            if (deviceItem.uuid.equals(this.checker.task.peerDevice.uuid)) {
                isSucc = true;
                break;
            }
            i++;
        }
        if (isSucc) {
            this.checker.task.timer.cancel();
            // The matched slave is cached and takes the master's current source name. It is then
            // connected and removed from the device listener before the fragment links it to the
            // master.
            SlaveDeviceCache.getInstance().putSlave(deviceItem.uuid, deviceItem);
            deviceItem.playStatus.setTrackSource(this.checker.task.device.playStatus.getSourceName());
            UpnpDeviceListener.connectSlave(deviceItem);
            WAApplication.instance.deviceListener.removeDevice(deviceItem.uuid);
            DeviceChooserFragment.onSlaveConnected(this.checker.task.device, deviceItem);
            DeviceChooserFragment.reloadData(this.checker.task.fragment);
            WAApplication.instance.showProgress(this.checker.task.fragment.getActivity(), false, null);
            WAApplication.instance.showMessage(this.checker.task.fragment.getActivity(), this.checker.task.fragment.resources.getString(R.string.drag_msg_play_sync_success));
            this.checker.task.fragment.syncing = false;
            WAApplication.instance.initialized = true;
        }
        // Cleared on every reply, matched or not, so SyncPlayTimeoutChecker can send the next
        // query.
        this.checker.task.fragment.busy = false;
    }
}

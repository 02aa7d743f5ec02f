/*
 * Checks one slave-list reply for a mask or unmask attempt. Success means the target uuid appears
 * with maskState "mask" when masking, or "unmask" otherwise. A uuid match in the other state keeps
 * the search going. On success it records the queried device as the slave's master, caches the
 * slave and copies its mask state to any master-cache entry with the same uuid. It then finishes
 * the attempt. With no match, the timer keeps ticking.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.ResultCallback;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.SlaveDeviceCache;

import java.util.List;

final class WlanConnectResultCallback implements ResultCallback {
    final WlanConnectChecker checker;

    WlanConnectResultCallback(WlanConnectChecker wlanConnectChecker) {
        this.checker = wlanConnectChecker;
    }

    @Override
    public final void onFailure() {
        // Only busy is cleared on failure, so the next tick retries until the timeout.
        this.checker.task.fragment.busy = false;
    }

    @Override
    public final void onResult(List<DeviceItem> slaves) {
        boolean isSucc = false;
        int i = 0;
        DeviceItem deviceItem = null;
        while (true) {
            if (i >= slaves.size()) {
                break;
            }
            deviceItem = slaves.get(i);
            if (checker.task.masking) {
                if (deviceItem.uuid.equals(checker.task.targetDevice.uuid) && deviceItem.maskState.equals("mask")) {
                    isSucc = true;
                    break;
                }
            } else if (deviceItem.uuid.equals(checker.task.targetDevice.uuid) && deviceItem.maskState.equals("unmask")) {
                isSucc = true;
                break;
            }
            i++;
        }
        if (isSucc) {
            // The master recorded here is the device whose slave list was queried.
            deviceItem.masterUuid = checker.task.device.uuid;
            deviceItem.masterIp = checker.task.device.ip;
            checker.task.timer.cancel();
            SlaveDeviceCache.getInstance().putSlave(deviceItem.uuid, deviceItem);
            DeviceItem masterDevice = MasterDeviceCache.getInstance().getDevice(deviceItem.uuid);
            if (masterDevice != null) {
                masterDevice.maskState = deviceItem.maskState;
            }
            // The active device is cleared before the reload.
            WAApplication.instance.activeDevice = null;
            DeviceChooserFragment.reloadData(checker.task.fragment);
            WAApplication.instance.showProgress(checker.task.fragment.getActivity(), false, null);
            // The message follows the attempt's kind: the async-success text after masking, the
            // sync-success text after unmasking.
            if (checker.task.masking) {
                WAApplication.instance.showMessage(checker.task.fragment.getActivity(), checker.task.fragment.resources.getString(R.string.drag_msg_play_async_success));
            } else {
                WAApplication.instance.showMessage(checker.task.fragment.getActivity(), checker.task.fragment.resources.getString(R.string.drag_msg_play_sync_success));
            }
            checker.task.fragment.syncing = false;
            WAApplication.instance.initialized = true;
        }
        // Cleared after every reply, matched or not.
        checker.task.fragment.busy = false;
    }
}

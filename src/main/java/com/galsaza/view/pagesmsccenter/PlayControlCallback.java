/*
 * Connects the volume control's gestures to the fragment and the active device's volume lock. A
 * drag locks the lock while in progress and unlocks it at the end, updating its timestamp each
 * time. Touch-down cancels the pending hide of the volume bar, and drag end schedules it again.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.volume.VolumeCallback;

final class PlayControlCallback implements VolumeCallback {

    final PlayControlFragment fragment;

    PlayControlCallback(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDragEnd() {
        DeviceItem deviceItem = WAApplication.instance.activeDevice;

        if (deviceItem != null) {
            // Releasing the lock and refreshing its timestamp together marks when the user's drag
            // stopped, for the code that reads the lock.
            deviceItem.playStatus.volumeLock.setLocked(false);
            deviceItem.playStatus.volumeLock.updateTimestamp();
        }
        // Tells any listener registered for this action that the drag has ended.
        Intent intent = new Intent("Action_Update_DragUI_All");
        WAApplication.instance.sendBroadcast(intent);
        // Hides the bar 5000 ms after the drag ends, unless another touch-down removes this task
        // first.
        fragment.handler.postDelayed(fragment.hideBarTask, 5000);
    }

    @Override
    public final void onValueChanged(int v) {
        // Each change is sent to setVolume as it happens, not only when the drag ends.
        fragment.setVolume(v);
    }

    @Override
    public final void onTouchDown() {
        fragment.handler.removeCallbacks(fragment.hideBarTask);
    }

    @Override
    public final void onDragStart() {
        DeviceItem deviceItem = WAApplication.instance.activeDevice;
        if (deviceItem != null) {
            // The lock is set only when a device is active. The "Action_Update_DragUI_All"
            // broadcast at drag end is sent either way.
            deviceItem.playStatus.volumeLock.setLocked(true);
            deviceItem.playStatus.volumeLock.updateTimestamp();
        }
    }
}

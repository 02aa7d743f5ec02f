/*
 * Runs on the activity's handler to fill the preset list. PresetKeyPopup.limitPresets cuts the
 * queue items down to the current device's presetKey count. The result is set on the adapter,
 * which is then attached to the list.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.dlg.PresetKeyPopup;

import java.util.List;

final class DeviceListUpdateTask implements Runnable {

    final DeviceSearchCallback owner;

    final List items;

    DeviceListUpdateTask(DeviceSearchCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        // If the adapter is missing, nothing is shown.
        if(owner.activity.deviceListAdapter==null)
            return;

        DeviceItem deviceItem=WAApplication.instance.deviceId;
        int nMaxPresetCnt = deviceItem.info.presetKey;
        List<org.teleal.cling.support.c.a.b.b> presets=PresetKeyPopup.limitPresets(items,nMaxPresetCnt);

        owner.activity.deviceListAdapter.setItems(presets);
        owner.activity.deviceList.setAdapter(owner.activity.deviceListAdapter);
    }

}

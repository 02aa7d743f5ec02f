package com.galsaza.view.dlg;

import com.galsaza.model.StatusInfo;

import java.util.List;

/**
 * Receives clicks on device menu items; registered with
 * {@link DeviceOptionsPopup#setItemListener(DeviceMenuItemListener)}.
 */
public interface DeviceMenuItemListener {

    /**
     * On item selected.
     *
     * @param position the position
     * @param options  the options
     */
    void onItemSelected(int position, List<StatusInfo> options);
}

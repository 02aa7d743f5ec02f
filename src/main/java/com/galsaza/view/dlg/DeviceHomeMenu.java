/*
 * Builds the device home menu entries from a string array and shows them in a DeviceOptionsPopup.
 * The constructor turns each array entry into a StatusInfo whose repeat flag decides whether the
 * popup lists it, and the disable and set methods flip those flags by index before show is called.
 * show hands the whole list to the popup, which keeps only the entries with repeat set, and then
 * attaches a DeviceMenuListener that reads appContext to start the activity for a clicked entry.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.model.StatusInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class DeviceHomeMenu.
 */
public final class DeviceHomeMenu {
    /**
     * The context.
     */
    Context appContext = null;

    /**
     * The item names.
     */
    private String[] itemNames;

    /**
     * The items.
     */
    private List<StatusInfo> items = new ArrayList<StatusInfo>();

    /**
     * The popup.
     */
    private DeviceOptionsPopup popup = null;

    /**
     * Instantiates a new device home menu.
     *
     * @param context the context
     */
    public DeviceHomeMenu(Context context) {
        // DeviceMenuListener reads this menu's context to start activities.
        appContext = context;
        // items is filled here, before any index-based method can read it.
        initItems();
        popup = new DeviceOptionsPopup(appContext);
    }

    /**
     * Builds the menu items.
     */
    private void initItems() {
        itemNames = appContext.getResources().getStringArray(R.array.devicemanage_devicehome_setting);
        if (itemNames != null) {
            for (int i = 0; i < itemNames.length; i++) {
                StatusInfo si = new StatusInfo();
                // The array string goes into url, and its index picks the flags below, so
                // reordering the array changes which entry gets which icon and action.
                si.url = itemNames[i];

                // mode equals the index for 0 to 6 and is what DeviceMenuListener switches on.
                // With these defaults, entries 0, 2, 3 and 6 have repeat set and are listed, while
                // 1, 4 and 5 are hidden. position holds a drawable id only for entries that are
                // given one.
                switch (i) {
                    case 0:
                        si.repeat = true;
                        si.enabled = true;
                        si.mode = 0;
                        si.position = R.drawable.devicemanage_devicehome_001;
                        break;
                    case 1:
                        si.repeat = false;
                        si.enabled = true;
                        si.mode = 1;
                        break;
                    case 2:
                        si.repeat = true;
                        si.enabled = true;
                        si.mode = 2;
                        si.position = R.drawable.devicemanage_devicehome_002;
                        break;
                    case 3:
                        si.repeat = true;
                        si.enabled = true;
                        si.mode = 3;
                        si.position = R.drawable.devicemanage_devicehome_009;
                        break;
                    case 4:
                        si.repeat = false;
                        si.enabled = false;
                        si.mode = 4;
                        break;
                    case 5:
                        si.repeat = false;
                        si.enabled = true;
                        si.mode = 5;
                        si.position = R.drawable.devicemanage_devicehome_003;
                        break;
                    case 6:
                        si.repeat = true;
                        si.enabled = true;
                        si.mode = 6;
                        si.position = R.drawable.devicemanage_devicehome_004;
                        break;
                    // mode -1 matches no case in DeviceMenuListener.
                    default:
                        si.repeat = false;// 默认不可见
                        si.enabled = false;
                        si.mode = -1;
                        si.position = 0;
                        break;
                }
                items.add(si);
            }

        }

    }

    /**
     * Hide alarm menu item.
     */
    public final void disableAlarmItem() {
        // Index-based, so the array needs at least six entries, or List.get throws
        // IndexOutOfBoundsException. Only repeat changes here, and enabled keeps its value.
        items.get(5).repeat = false;
    }

    /**
     * 设置第 6 项是否显示
     */
    public final void setItem6Enabled(boolean enabled) {
        items.get(6).repeat = enabled;
    }

    /**
     * Hide menu items 1 and 3 (device content).
     */
    public final void disableItems1And3() {
        items.get(1).repeat = false;
        items.get(3).repeat = false;
    }

    public final void disableItem0() {
        items.get(0).repeat = false;
    }

    /**
     * Show.
     *
     * @param anchor the anchor
     */
    public final void show(View anchor) {
        // updateItems builds the filtered list from the current flags, so flag changes made after
        // this call do not change which entries are listed until show runs again.
        popup.updateItems(items);
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // A new listener replaces any earlier one each time the menu is shown.
        popup.setItemListener(new DeviceMenuListener(this));
    }
}

/*
 * Maps a clicked menu entry to an activity, which it starts from the owning DeviceHomeMenu's
 * appContext. The entry's mode chooses the activity, not its row.
 */
package com.galsaza.view.dlg;

import android.content.Intent;

import com.galsaza.model.StatusInfo;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;

import java.util.List;

/**
 * 设备菜单点击事件
 *
 */
final class DeviceMenuListener implements DeviceMenuItemListener {

    final DeviceHomeMenu menu;

    DeviceMenuListener(DeviceHomeMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemSelected(int position, List<StatusInfo> items) {
        // Switching on mode keeps actions stable when hidden entries shift the rows. If the shown
        // list holds modes 0, 2, 3 and 6, row 1 opens AboutDeviceActivity. Modes 1, 4, 6 and -1
        // start nothing, but ItemClickHandler still dismisses the popup.
        switch (items.get(position).mode) {
            case 0:
                menu.appContext.startActivity(new Intent(menu.appContext,
                        AliasSettingActivity.class));
                break;
            case 2:
                menu.appContext.startActivity(new Intent(menu.appContext,
                        AboutDeviceActivity.class));
                break;
            case 3:
                menu.appContext.startActivity(new Intent(menu.appContext,
                        DeviceContentActivity.class));
                break;
            case 5:
                // 定时播放（闹钟）
                menu.appContext.startActivity(new Intent(menu.appContext,
                        AlarmSettingMainActivity.class));

                break;
            default:
                break;
        }
    }

}

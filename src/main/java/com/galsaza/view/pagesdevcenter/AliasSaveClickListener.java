/*
 * Applies the chosen alias when the finish button is tapped. With no selection it just closes the
 * screen. Otherwise it stores the alias for the current device locally and updates masterName on
 * that device's cached slaves. It then sends the rename to the device according to its role and
 * keeps a wait indicator up until AliasDismissTask closes the screen.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.MultiroomApi;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.SlaveDeviceCache;

import java.util.List;
import java.util.Timer;

final class AliasSaveClickListener implements View.OnClickListener {

    final AliasSettingActivity activity;

    AliasSaveClickListener(AliasSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        String selectedAlias=activity.selectedAlias;
        // selectedAlias stays null until a selection is reported, so leaving without choosing
        // changes nothing.
        if(selectedAlias==null || selectedAlias.length()==0){
            ActivityHelper.getInstance();
            ActivityHelper.detach(activity);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            return;
        }else
        {
            DeviceItem device=WAApplication.instance.deviceId;
            // Without a current device there is nothing to rename, and the screen stays open.
            if(device==null)
                return;

            if(!selectedAlias.equals("") && device!=null){
                device.alias=selectedAlias;
                activity.deviceStore.updateAlias(device.uuid, device);
                // Slaves are looked up by the master's uuid, which the rename leaves unchanged.
                List<DeviceItem> slaves = SlaveDeviceCache.getInstance().getSlavesByMaster(device.uuid);
                for ( int i = 0 ; i < slaves.size() ; i ++ ) {
                    DeviceItem slave = slaves.get(i);
                    slave.masterName = selectedAlias;
                }
            }

            // An online slave is renamed directly. Offline, the request goes through its master,
            // and only when both the slave and its master are found in the caches. Roles other
            // than slave or master get no device request, but the local update and the wait still
            // happen.
            if(device.role.equals("slave")){
                if ( !WAApplication.instance.offline ) {
                    MultiroomApi.setDeviceName(device, selectedAlias);
                } else {
                    DeviceItem aliasItem = SlaveDeviceCache.getInstance().getSlave(device.uuid);
                    if ( aliasItem != null ) {
                        DeviceItem master = MasterDeviceCache.getInstance().getDevice(device.masterUuid);
                        if ( master != null ) {
                            MultiroomApi.setSlaveDeviceName(master, device, selectedAlias, new TextResponseHandler());
                        }
                    }
                }
            }else
            if(device.role.equals("master")){
                MultiroomApi.setDeviceName(device, selectedAlias);
            }


            // The progress indicator stays up for 3000 ms; AliasDismissTask then hides it and
            // detaches the activity.
            WAApplication.instance.showProgress(activity,true, activity.getString(R.string.pleasewait));
            new Timer().schedule(new AliasDismissTask(activity), 3000);
        }
    }

}

/*
 * Polls the cached master devices for one whose ssid matches the selected device, up to the
 * timer's attempt limit. On a match, it makes that device the selected one and stops the timer. It
 * then either sends the user to alias setting, when the alias is blank or equals the ssid, or
 * closes the link activities. When attempts run out, it shows a rollback failure message and
 * closes them.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.content.Intent;

import com.galsaza.AiDu.R;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.Iterator;
import java.util.TimerTask;

final class PollTask extends TimerTask {
	
	final PollTimer timer;

	PollTask(PollTimer poll) {
		this.timer = poll;
	}

	@Override
	public void run() {
		// With maxAttempts 5, the first four runs search; the fifth, about 12 s in at a 3000 ms
		// period, takes the failure path.
		if (timer.attempts.addAndGet(1) < timer.maxAttempts) {
			// try to find the correct device
			String msg = WAApplication.instance.getString(R.string.ezlink_config_check_alias);
            WAApplication.instance.showProgress(timer.owner.getActivity(), true, msg);
			boolean found = false;
			DeviceItem selectedDevice = WAApplication.instance.deviceId;
			Iterator<DeviceItem> it = MasterDeviceCache.getInstance().getMasters().iterator();
			while (it.hasNext()) {
				DeviceItem myDevice = it.next();
				if (myDevice == null) continue;

				if (WAApplication.stripQuotes(myDevice.ssid).equals(WAApplication.stripQuotes(selectedDevice.ssid))) {
					WAApplication.instance.deviceId = myDevice;
					found = true;
					break;
				}
			}

			// Without a match, the timer keeps the task scheduled for the next attempt.
			if (!found) return;
			
			timer.cancel();
            WAApplication.instance.showProgress(timer.owner.getActivity(), false, null);
            
            /* check the device for its alias */
            final DeviceItem devItem = WAApplication.instance.deviceId;
            if (devItem != null) {
            	// The alias path returns early, so only a device with a distinct, non-blank alias
            	// reaches the shared finish below.
            	if (devItem.ssid.equals(devItem.alias) || (devItem.alias.trim().length() == 0)) {
                	Intent intent = new Intent((LinkDeviceAddActivity)timer.owner.getActivity(), AliasSettingActivity.class);
                	timer.owner.startActivity(intent);
                    ((LinkDeviceAddActivity)timer.owner.getActivity()).overridePendingTransition(R.anim.slide_up_in,R.anim.slide_down_out);
                	((LinkDeviceAddActivity)timer.owner.getActivity()).finish();
                	return;
				}
            }
			
		} else {
			timer.cancel();
            WAApplication.instance.showProgress(timer.owner.getActivity(), false, null);
            String msg = WAApplication.instance.getString(R.string.ezlink_config_wifi_rollback_failure);
            WAApplication.instance.showMessage(timer.owner.getActivity(), msg);
		}
		timer.owner.getActivity().finish();
		ActivityHelper.getInstance();
		ActivityHelper.finishActivitiesOf(LinkDeviceAddActivity.class);
	}
}

/*
 * Receives the result of a fetchDeviceInfo call and posts its "AlarmContext" list to the
 * fragment's handler for the adapter. On both success and failure it calls retryLater, which posts
 * a delayed reload.
 */
package com.galsaza.view.alarm;

import java.util.List;
import java.util.Map;

import com.galsaza.upnp.callback.ResultCallback;

import org.teleal.cling.support.alarm.model.a_2;

final class AlarmContextCallback implements ResultCallback {

	final AlarmListFragment fragment;

	AlarmContextCallback(AlarmListFragment af) {
		this.fragment = af;
	}

	@Override
	public void onSuccess(Map result) {
		try {
			final List<a_2> newAlarmList = (List<a_2>) result
					.get("AlarmContext");
			fragment.handler.post(new AlarmListUpdater(this, newAlarmList));
		} catch (Exception e) {
		}

		// Schedules the next refresh whether or not this load succeeded
		AlarmListFragment.retryLater(fragment);

	}

	@Override
	public void onFailure(Throwable error) {
		AlarmListFragment.retryLater(fragment);
	}
}

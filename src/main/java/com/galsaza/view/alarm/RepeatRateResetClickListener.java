/*
 * Clears every weekday row and the matching day in alarmConfig, then shows onceCheck, but only
 * when some day is enabled; with none enabled the tap does nothing. Because rows and days are
 * reset together, rateItems and alarmConfig stay in step.
 */
package com.galsaza.view.alarm;

import android.view.View;

import com.galsaza.view.alarm.model.AlarmInfo;

final class RepeatRateResetClickListener implements View.OnClickListener {

	final RepeatRateFragment fragment;

	RepeatRateResetClickListener(RepeatRateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.alarmConfig.hasEnabledDay()) {
			this.fragment.onceCheck.setVisibility(View.VISIBLE);

			for (int i = 0; i < this.fragment.rateItems.size(); i++) {
				AlarmInfo ai = this.fragment.rateItems.get(i);
				ai.repeatMode = 0;
				fragment.alarmConfig.disableDay(i);
			}

			fragment.rateAdapter.notifyDataSetChanged();
		}
	}
}

/*
 * Toggles the tapped weekday row between repeatMode 0 and 1 and mirrors the change into
 * alarmConfig at the same index. It then shows onceCheck and sets the dirty flag exactly when no
 * day remains enabled. For example, turning off the last enabled day shows onceCheck and marks the
 * config dirty.
 */
package com.galsaza.view.alarm;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.view.alarm.model.AlarmInfo;

final class RepeatRateItemClickListener implements AdapterView.OnItemClickListener {
	final RepeatRateFragment fragment;

	RepeatRateItemClickListener(RepeatRateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AlarmInfo ai = this.fragment.rateItems.get(position);
		if (ai.repeatMode == 0) {
			ai.repeatMode = 1;
			this.fragment.alarmConfig.enableDay(position);
		} else {
			ai.repeatMode = 0;
			this.fragment.alarmConfig.disableDay(position);
		}

		this.fragment.rateAdapter.notifyDataSetChanged();

		if (this.fragment.alarmConfig.hasEnabledDay()) {
			this.fragment.onceCheck.setVisibility(View.GONE);
			this.fragment.alarmConfig.setDirty(false);
		} else {
			this.fragment.onceCheck.setVisibility(View.VISIBLE);
			this.fragment.alarmConfig.setDirty(true);
		}
	}
}

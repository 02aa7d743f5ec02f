/*
 * Saves the weekday choice by parsing alarmConfig's key string into the activity's shared
 * WeekRepeat, returns to the previous screen, and then posts that WeekRepeat through
 * PlayerEventNotifier. The WeekRepeat is updated in place, so the object that
 * AddAlarmClickListener or AlarmItemClickListener placed on the activity receives the choice.
 */
package com.galsaza.view.alarm;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.view.alarm.model.WeekRepeat;

final class RepeatRateSaveClickListener implements View.OnClickListener {
	final RepeatRateFragment fragment;

	RepeatRateSaveClickListener(RepeatRateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		AlarmSettingMainActivity asm = (AlarmSettingMainActivity) this.fragment.getActivity();
		WeekRepeat wr = asm.weekRepeat;
		wr.parseDays(this.fragment.alarmConfig.toKeyString());
		
		FragmentActivity localFragmentActivity = asm;
		if (localFragmentActivity != null) {
			if (localFragmentActivity.getSupportFragmentManager() != null) {
				localFragmentActivity.getSupportFragmentManager().popBackStack();
			}
		}
		
		PlayerEventNotifier.getInstance().notifyAlarmContext(wr);
	}
}

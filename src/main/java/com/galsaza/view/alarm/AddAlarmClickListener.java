/*
 * Handles taps on the add-alarm control. It collapses any expanded rows and refuses once the list
 * holds four or more alarms; otherwise it resets the host activity's shared alarm state and opens
 * the picker in the alarm main container.
 */
package com.galsaza.view.alarm;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class AddAlarmClickListener implements View.OnClickListener {
	final AlarmListFragment fragment;

	AddAlarmClickListener(AlarmListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.alarmAdapter.collapseItems();

		// The limit of 4 equals the count of names in clockNames, so with at most three alarms at
		// least one of those names is still unused.
		if (this.fragment.alarmAdapter.getCount() >= 4) {
			String maxAlarmMsg = WAApplication.instance
					.getString(R.string.msg_alarm_added_maxcount);
			WAApplication.instance.showMessage(this.fragment.getActivity(),
					maxAlarmMsg);
			return;
		}
		AlarmPickerFragment af = new AlarmPickerFragment();
		// This is false here, while AlarmItemClickListener passes true when it opens an existing
		// alarm.
		af.setUseDefaultSource(false);
		AlarmSettingMainActivity asm = (AlarmSettingMainActivity) fragment
				.getActivity();
		// A new alarm starts from its defaults, not from the alarm edited or added before.
		asm.setAlarmInfo(new org.teleal.cling.support.alarm.model.a_2());
		asm.weekRepeat = new com.galsaza.view.alarm.model.WeekRepeat();
		asm.setAlarmName(AlarmListFragment.nextAvailableClockName(fragment,
				fragment.alarmAdapter.getAlarms()));
		FragmentNavigator.showFragment(asm, R.id.frag_alarm_main, af, true);
	}
}

/*
 * Opens an existing alarm for editing. It hands the host activity a copy of the tapped alarm, a
 * WeekRepeat parsed from the original and the copy's a() value, then shows the picker with its
 * default source enabled.
 */
package com.galsaza.view.alarm;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.view.alarm.model.WeekRepeat;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.teleal.cling.support.alarm.model.a_2;

final class AlarmItemClickListener implements AdapterView.OnItemClickListener {

	final AlarmListFragment fragment;
	
	AlarmItemClickListener(AlarmListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// While rows are in editing mode a tap is used only to collapse them, so editing rows must
		// be closed before any alarm can be opened.
		if (fragment.alarmAdapter.isEditing()) {
			fragment.alarmAdapter.collapseItems();
			return;
		}
		a_2 ai1 = (a_2)fragment.alarmAdapter.getAlarms().get(position);
		AlarmSettingMainActivity asm = (AlarmSettingMainActivity) fragment
				.getActivity();
		// Edit a copy so the listed alarm stays untouched until saved
		a_2 ai = new a_2();
		ai.d(ai1.e());
		ai.c(ai1.d());
		ai.a(ai1.g());
		ai.a(ai1.h());
		ai.a(ai1.a());
		ai.a(ai1.i());
		ai.b(ai1.b());
		ai.e(ai1.f());
		asm.setAlarmInfo(ai);
		
		WeekRepeat wr = new WeekRepeat();
		wr.parseDays(ai1.d());
		
		asm.weekRepeat = wr;
		asm.setAlarmName(ai.a());
		
		AlarmPickerFragment af = new AlarmPickerFragment();
		af.setUseDefaultSource(true);
		FragmentNavigator.showFragment(fragment.getActivity(), R.id.frag_alarm_main, af, true);
		
	}

}

/*
 * The alarm pages share their edits through this activity, so the state lasts as long as the
 * activity. getPlayQueueManager is static and reads the application's current source on each call,
 * so it works without an activity instance.
 */
package com.galsaza.view.alarm;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.request.KeyValueItem;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.view.alarm.model.WeekRepeat;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.teleal.cling.support.alarm.model.a_2;

/**
 * Hosts the alarm pages of the selected speaker in frag_alarm_main, starting with the alarm list,
 * and keeps what they edit together: the alarm, its name, its repeat days and the chosen music.
 */
public class AlarmSettingMainActivity extends FragmentActivity {
	public WeekRepeat weekRepeat = new WeekRepeat();
	/**
	 * Starts as a new a_2, so getAlarmInfo returns an object before any alarm is loaded.
	 */
	private a_2 alarmInfo = new a_2();
	/**
	 * Stays "" until a page names the alarm.
	 */
	private String alarmName = "";
	private KeyValueItem selectedItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_alarm_setting_main);
		// On recreation the fragment manager restores the existing pages, so the list is added
		// only on a fresh start to avoid a second copy.
		if (savedInstanceState == null) {
			FragmentNavigator.showFragment(this, R.id.frag_alarm_main, new AlarmListFragment());
		}
	}

	/** The play queue manager of the selected speaker, or null while none is selected. */
	public static PlayQueueManager getPlayQueueManager() {
		return WAApplication.instance.getSource();
	}

	public final a_2 getAlarmInfo() {
		return alarmInfo;
	}

	public final void setAlarmInfo(a_2 alarmInfo) {
		this.alarmInfo = alarmInfo;
	}

	/** Names the alarm about to be edited (clock_1 ... clock_4); its music is chosen afresh. */
	public final void setAlarmName(String name) {
		this.alarmName = name;
		// Cleared so music picked for a previously edited alarm does not carry over.
		this.selectedItem = null;
	}

	/** The edited alarm's name; the saved alarm carries it and its music source starts with it. */
	public final String getSourceName() {
		return alarmName;
	}

	public final KeyValueItem getSelectedItem() {
		return selectedItem;
	}

	public final void setSelectedItem(KeyValueItem item) {
		this.selectedItem = item;
	}
}

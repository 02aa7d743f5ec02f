/*
 * Shows the alarm list returned by PlayQueueManager.fetchDeviceInfo and serves as the hub for the
 * alarm listeners, which reach alarmAdapter, handler and clockNames through package-visible
 * fields. onCreateView shows a progress message and sends the request. AlarmContextCallback posts
 * the result and calls retryLater, which posts an AlarmReloadRunnable 500 ms later. A
 * TYPE_ALARM_MAIN_CHANGED event from PlayerEventNotifier, observed from onCreate to onDestroy,
 * sends the same request. Touching the root view or the list collapses expanded rows.
 */
package com.galsaza.view.alarm;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.display.PlayerEvent;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.display.PlayerEventType;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.callback.ResultCallback;
import com.galsaza.view.alarm.adapter.AlarmListAdapter;

import org.teleal.cling.support.alarm.model.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class AlarmListFragment extends Fragment implements Observer {

	private View rootView;
	private ListView alarmListView;

	private List<a_2> alarms;

	AlarmListAdapter alarmAdapter;
	private Button doneButton;
	private TextView emptyText;
	private ImageView addAlarmView;
	Handler handler = new Handler();

	/**
	 * These are the four candidate names for new alarms, tried in array order by
	 * nextAvailableClockName.
	 */
	String[] clockNames = { "clock_1", "clock_2", "clock_3", "clock_4" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept across onCreateView calls. A reused view is first detached from its old
		// parent, because a view that has a parent cannot be added to another.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.set_alarm_main, null);
		} else {
			ViewGroup p = (ViewGroup) this.rootView.getParent();
			if (p != null) {
				p.removeView(this.rootView);
			}
		}

		this.addAlarmView = ((ImageView) this.rootView
				.findViewById(R.id.add_alarm));
		this.emptyText = ((TextView) this.rootView
				.findViewById(R.id.set_alarm_none));
		this.alarmListView = ((ListView) this.rootView
				.findViewById(R.id.listview_all_alarm));
		this.doneButton = ((Button) this.rootView
				.findViewById(R.id.set_alarm_done));

		// Each onCreateView starts from an empty list, so no rows show until the fetched list is
		// posted.
		this.alarms = new ArrayList<a_2>();
		alarmAdapter = new AlarmListAdapter(getActivity(), handler);
		alarmAdapter.setAlarms(this.alarms);
		alarmListView.setAdapter(alarmAdapter);
		alarmListView.setEmptyView(this.emptyText);

		this.rootView.setOnTouchListener(new AlarmRootTouchListener(this));

		addAlarmView.setOnClickListener(new AddAlarmClickListener(this));
		alarmListView.setOnTouchListener(new AlarmListTouchListener(this));
		alarmListView.setOnItemClickListener(new AlarmItemClickListener(this));

		doneButton.setOnClickListener(new AlarmDoneClickListener(this));

		String pleaseWaitMsg = WAApplication.instance
				.getString(R.string.pleasewait);
		// The progress stays up until AlarmListUpdater hides it after the list arrives.
		WAApplication.instance.showProgress(getActivity(), true,
				pleaseWaitMsg);

		PlayQueueManager playQueueManager = AlarmSettingMainActivity
				.getPlayQueueManager();
		// Without a PlayQueueManager the request is postponed through retryLater instead of being
		// dropped.
		if (playQueueManager != null) {
			ResultCallback cb = new AlarmContextCallback(this);
			playQueueManager.fetchDeviceInfo(cb);
		} else {
			retryLater(this);
		}

		return this.rootView;
	}

	/**
	 * Returns the first clockNames entry that no alarm's a() result equals. For example, alarms
	 * whose a() values are clock_1 and clock_3 give clock_2. An empty list gives clock_1, and if
	 * all four names are taken the result falls back to clockNames[0].
	 */
	static String nextAvailableClockName(AlarmListFragment alarmListFragment,
			List<a_2> alarms) {
		String result = alarmListFragment.clockNames[0];
		String[] clockNames2 = alarmListFragment.clockNames;
		int length = clockNames2.length;
		int i = 0;
		for (;;) {
			if (i >= length) {
				break;
			}
			String clockName = clockNames2[i];
			boolean found = false;
			Iterator<a_2> localIterator = alarms.iterator();
			while (localIterator.hasNext()) {
				if (localIterator.next().a().equals(clockName)) {
					found = true;
					break;
				}
			}
			if (!found) {
				result = clockName;
				break;
			}

			i += 1;
		}

		return result;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only TYPE_ALARM_MAIN_CHANGED player events trigger a reload; other events and non-event
		// data are ignored.
		if ((data instanceof PlayerEvent)) {
			PlayerEventType eventType = ((PlayerEvent) data).getType();
			if (eventType == PlayerEventType.TYPE_ALARM_MAIN_CHANGED) {
				PlayQueueManager playQueueManager = AlarmSettingMainActivity
						.getPlayQueueManager();
				if (playQueueManager != null) {
					ResultCallback cb = new AlarmContextCallback(this);
					playQueueManager.fetchDeviceInfo(cb);
				} else {
					retryLater(this);
				}
			}
		}
	}

	/**
	 * The runnable goes on the handler created with the fragment, so it runs on that handler's
	 * thread.
	 */
	static void retryLater(AlarmListFragment alarmFragment) {
		alarmFragment.handler.postDelayed(
				new AlarmReloadRunnable(alarmFragment), 500L);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and removed in onDestroy, so the observer lives as long as the
		// fragment and not just its view.
		PlayerEventNotifier.getInstance().addObserver(this);
	}

	@Override
	public void onDestroy() {
		PlayerEventNotifier.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (this.alarmAdapter != null) {
			this.alarmAdapter.collapseItems();
		}
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Collapses rows when the page becomes hidden, as onPause does; alarmAdapter is null
		// before the first onCreateView.
		if ((!isVisibleToUser) && (this.alarmAdapter != null)) {
			this.alarmAdapter.collapseItems();
		}
	}
}

package com.galsaza.view.alarm.adapter;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.callback.ResultCallback;
import com.galsaza.view.alarm.AlarmPickerFragment;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.alarm.model.WeekRepeat;

import org.teleal.cling.support.alarm.model.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The speaker's alarms: time, repeat days and music of each. A long press puts the list in edit
 * mode, where each row shows a delete button; collapseItems leaves it.
 */
public final class AlarmListAdapter extends BaseAdapter {
	final FragmentActivity activity;
	final Handler handler;
	/**
	 * getAlarms hands out this same list and setAlarms keeps the caller's list, so changes on
	 * either side are seen by the adapter.
	 */
	private List<a_2> alarms = new ArrayList<a_2>();
	private boolean editing = false;

	public AlarmListAdapter(FragmentActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public List<a_2> getAlarms() {
		return alarms;
	}

	public void setAlarms(List<a_2> alarms) {
		// A null list becomes an empty one, so getCount never meets null.
		this.alarms = alarms == null ? new ArrayList<a_2>() : alarms;
		notifyDataSetChanged();
	}

	public boolean isEditing() {
		return editing;
	}

	public void collapseItems() {
		// Rows are rebound only when the mode really changes.
		if (editing) {
			editing = false;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return alarms.size();
	}

	@Override
	public Object getItem(int position) {
		return alarms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.alarm_item_clock, parent, false);
		}
		final a_2 alarm = alarms.get(position);
		String time = alarm.c();
		// local time "yyyy-MM-dd HH:mm:ss": only HH:mm is shown
		if (time != null && time.contains(" ") && time.length() >= 16) {
			// If the first space is at index 10, characters 11 to 15 are kept, five characters
			// such as "07:30"; text without a space or shorter than 16 characters is shown as it
			// is.
			time = time.substring(time.indexOf(' ') + 1, time.indexOf(' ') + 6);
		}
		WeekRepeat repeat = new WeekRepeat();
		repeat.parseDays(alarm.d());
		((TextView) convertView.findViewById(R.id.alarm_item_time)).setText(time);
		((TextView) convertView.findViewById(R.id.alarm_item_repeat)).setText(AlarmPickerFragment.formatRepeat(repeat));
		((TextView) convertView.findViewById(R.id.alarm_item_source)).setText(alarm.e().replaceAll("clock_\\d", ""));
		Button delete = (Button) convertView.findViewById(R.id.alarm_item_delete);
		// Rows are rebound through notifyDataSetChanged, so the button follows editing on every
		// row.
		delete.setVisibility(editing ? View.VISIBLE : View.GONE);
		// Bound again on each getView with this row's alarm captured, so a recycled row deletes
		// its current alarm.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete(alarm);
			}
		});
		// Installed on the parent list, not the row: a long press anywhere turns edit mode on for
		// all rows.
		if (parent instanceof AdapterView) {
			((AdapterView<?>) parent).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> list, View view, int index, long id) {
					editing = true;
					notifyDataSetChanged();
					return true;
				}
			});
		}
		return convertView;
	}

	/** Deletes the alarm on the speaker (DeleteAlarmQueue); the list reloads when it answers. */
	void delete(a_2 alarm) {
		PlayQueueManager manager = AlarmSettingMainActivity.getPlayQueueManager();
		// Without a manager nothing is removed, not even from the screen.
		if (manager == null) {
			return;
		}
		// The row goes before the speaker answers; the reload then shows the speaker's list.
		alarms.remove(alarm);
		notifyDataSetChanged();
		manager.browseCurrentName(alarm.a(), new ResultCallback() {
			@Override
			public void onSuccess(Map result) {
				reload();
			}

			@Override
			public void onFailure(Throwable error) {
				reload();
			}
		});
	}

	void reload() {
		// The notify runs on the handler's thread, not on the thread of the result callback.
		handler.post(new Runnable() {
			@Override
			public void run() {
				PlayerEventNotifier.getInstance().notifyAlarmMain();
			}
		});
	}
}

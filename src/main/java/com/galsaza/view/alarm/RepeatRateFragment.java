/*
 * Lets the user choose the weekdays an alarm repeats on. Each onCreateView builds one row per name
 * in the alarm_rate_weeks array and marks the days enabled in alarmConfig. The listeners it wires
 * share rateItems, rateAdapter, onceCheck and alarmConfig: row taps toggle days, the repeat row
 * clears them all, and the more button copies the choice into the activity's WeekRepeat and goes
 * back.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galsaza.AiDu.R;
import com.galsaza.view.alarm.adapter.RepeatRateListAdapter;
import com.galsaza.view.alarm.model.AlarmInfo;
import com.galsaza.view.alarm.model.WeekRepeat;

import java.util.ArrayList;
import java.util.List;

public final class RepeatRateFragment extends Fragment {

	RepeatRateListAdapter rateAdapter;
	/**
	 * The list is refilled with one row per weekday on each onCreateView.
	 */
	List<AlarmInfo> rateItems = new ArrayList<AlarmInfo>();

	ImageView onceCheck;
	private ImageView backButton;
	private RelativeLayout repeatRow;
	private ListView rateListView;
	private View rootView;

	private String[] weekNames = null;

	private Button moreButton = null;

	/**
	 * This is the working day selection the listeners edit. Its dirty flag is set while no day is
	 * enabled, which is when onceCheck shows.
	 */
	WeekRepeat alarmConfig = new WeekRepeat();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (this.rootView == null)
			this.rootView = inflater.inflate(R.layout.frag_alarm_rate, null);
		else {
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if (parent != null) {
				parent.removeView(this.rootView);
			}
		}

		this.moreButton = ((Button) this.rootView.findViewById(R.id.vmore));
		this.rateListView = ((ListView) this.rootView
				.findViewById(R.id.frg_rate_listview));
		this.repeatRow = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_rate_0));
		this.onceCheck = ((ImageView) this.rootView
				.findViewById(R.id.alarm_rate_once));
		this.backButton = ((ImageView) this.rootView
				.findViewById(R.id.alarm_rate_back));

		weekNames = this.getActivity().getResources()
				.getStringArray(R.array.alarm_rate_weeks);
		// Clearing first keeps one row per weekday when the view is created again; without it a
		// second set would be appended.
		rateItems.clear();
		for (int i = 0; i < weekNames.length; i++) {
			AlarmInfo ai = new AlarmInfo();
			ai.label = weekNames[i];
			rateItems.add(ai);
		}

		rateAdapter = new RepeatRateListAdapter(this.getActivity());
		this.rateListView.setAdapter(rateAdapter);
		rateAdapter.setItems(rateItems);

		// A dirty config shows onceCheck and marks no day. Otherwise each enabled index i marks
		// row i, so alarmConfig's indexes must follow the order of the weekday array.
		if (alarmConfig.isDirty()) {
			this.onceCheck.setVisibility(View.VISIBLE);
		} else {
			this.onceCheck.setVisibility(View.GONE);
			for (int i = 0; i < weekNames.length; i++) {
				if (alarmConfig.isDayEnabled(i)) {
					rateItems.get(i).repeatMode = 1;
				}
			}
		}

		rateAdapter.notifyDataSetChanged();

		this.rootView.setOnTouchListener(new RepeatRateTouchListener(this));

		this.rateListView.setOnItemClickListener(new RepeatRateItemClickListener(this));

		this.repeatRow.setOnClickListener(new RepeatRateResetClickListener(this));

		this.backButton.setOnClickListener(new PopBackClickListener(this));
		this.moreButton.setOnClickListener(new RepeatRateSaveClickListener(this));
		return this.rootView;
	}
}

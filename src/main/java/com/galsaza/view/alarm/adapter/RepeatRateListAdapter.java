/*
 * Binds each AlarmInfo row to its label, with the check mark shown only when repeatMode is 1.
 */
package com.galsaza.view.alarm.adapter;

import android.support.v4.app.FragmentActivity;

import com.galsaza.view.alarm.model.AlarmInfo;

/**
 * The weekday rows of the repeat page: the day's name, checked when the alarm repeats on it.
 */
public final class RepeatRateListAdapter extends ItemListAdapter<AlarmInfo> {
	public RepeatRateListAdapter(FragmentActivity activity) {
		super(activity);
	}

	@Override
	protected void bindView(ItemViewHolder holder, AlarmInfo item) {
		holder.setText(item.label);
		// Any repeatMode other than 1 leaves the row unchecked.
		holder.setChecked(item.repeatMode == 1);
	}
}

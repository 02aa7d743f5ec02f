/*
 * Holds the text and check mark views of one alarm_item_text row, looked up once so recycled rows
 * need no further lookups.
 */
package com.galsaza.view.alarm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;

/**
 * The views of one alarm_item_text row: its text and its check mark.
 */
public final class ItemViewHolder {
	final TextView textView;
	final ImageView checkView;

	ItemViewHolder(View row) {
		textView = (TextView) row.findViewById(R.id.alarm_item_text);
		checkView = (ImageView) row.findViewById(R.id.alarm_item_check);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setChecked(boolean checked) {
		// INVISIBLE keeps the mark's space, so the text does not shift when the check changes.
		checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
	}
}

/*
 * Lists iHeartRadio entries by title, sharing its row layout with the stats list. getView inflates
 * a row once and reuses it through MainMenuHolder.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.iheart.IHeartRadioEntry;

import java.util.ArrayList;
import java.util.List;

public final class MainMenuAdapter extends BaseAdapter {
	Context context;
	
	List<IHeartRadioEntry> items = new ArrayList<IHeartRadioEntry>();

	public MainMenuAdapter(Context c) {
		this.context = c;
	}
	
	/**
	 * Replaces the list without notifying; call notifyDataSetChanged afterwards so the menu
	 * redraws.
	 */
	public void setItems(List<IHeartRadioEntry> items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list shows an empty menu instead of throwing.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainMenuHolder holder;
		
		if (convertView == null) {
			holder = new MainMenuHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.iheartradio_item_main, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			
			convertView.setTag(holder);
		} else {
			holder = (MainMenuHolder) convertView.getTag();
		}

		// getItem reads the stored list directly, so the position must be below getCount.
		IHeartRadioEntry item = (IHeartRadioEntry) getItem(position);
		holder.title.setText(item.title);

		return convertView;
	}
}

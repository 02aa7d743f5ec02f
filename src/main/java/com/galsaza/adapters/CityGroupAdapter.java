/*
 * Shows tracks grouped under city headers in one list. updateItems groups the tracks with
 * IHeartApi.groupByKey and flattens the result into rows: a header row for each key, followed by
 * that key's tracks. Every adapter query then reads the flattened rows. Header rows cannot be
 * clicked and use their own layout.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.iheart.IHeartRadioTrack;
import com.galsaza.iheart.IHeartApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CityGroupAdapter extends BaseAdapter {

	Context context;
	private List<IHeartRadioTrack> items = new ArrayList<IHeartRadioTrack>();
	/**
	 * Key order in the map fixes the order of the header sections.
	 */
	private Map<String, List<IHeartRadioTrack>> cityGroups = new TreeMap<String, List<IHeartRadioTrack>>();
	/**
	 * For example, city A with two tracks and city B with one give five rows: A, track, track, B,
	 * track.
	 */
	private List<ListItem> rows = new ArrayList<ListItem>();

	public CityGroupAdapter(Context c) {
		this.context = c;
	}

	/**
	 * Synchronized so two rebuilds cannot interleave on the shared rows list. The rows are cleared
	 * and the view notified before the rebuild begins.
	 */
	public synchronized void updateItems(List<IHeartRadioTrack> items) {
		this.rows.clear();
		this.notifyDataSetChanged();
		this.items = items;
		this.cityGroups = IHeartApi.groupByKey(this.items);
		for (String city : this.cityGroups.keySet()) {
			// Put a header.
			ListItem lg = new ListItem();
			lg.viewType = ItemViewTypes.HEADER;
			lg.data = city;
			this.rows.add(lg);
			
			for (IHeartRadioTrack t : this.cityGroups.get(city)) {
				ListItem item = new ListItem();
				item.viewType = ItemViewTypes.ITEM;
				item.data = t;
				this.rows.add(item);
			}
		}
	}

	@Override
	public int getCount() {
		return this.rows.size();
	}

	@Override
	public Object getItem(int position) {
		return this.rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return ItemViewTypes.all().length;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The stored code is shifted down by one, because the adapter contract needs values from 0
		// to getViewTypeCount() - 1.
		return this.rows.get(position).viewType - 1;
	}
	
	@Override
	public boolean isEnabled(int position) {
		int type = this.rows.get(position).viewType - 1;
		// Headers are disabled so the list ignores taps on them.
		return type != ItemViewTypes.HEADER - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		int type = getItemViewType(position);
		ListItem row = (ListItem) getItem(position);
		
		// Each type inflates its own layout; the list hands back only a recycled view of the same
		// type, so a header view is never reused for a track.
		if (type == ItemViewTypes.HEADER - 1) {
			if (convertView == null) {
				holder = new CityViewHolder();
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.iheartradio_item_city_header, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.vtitle);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}
			
			// Configure the header.
			String group = row.data.toString();
			holder.title.setText(group);
		} else if (type == ItemViewTypes.ITEM - 1) {
			if (convertView == null) {
				holder = new CityViewHolder();
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.iheartradio_item_city, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.vtitle);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}

			// Configure the content.
			IHeartRadioTrack item = (IHeartRadioTrack) row.data;
			holder.title.setText(item.title);
		}

		return convertView;
	}
}

/*
 * Lists client stats entries, showing each one's duration in the title. getView inflates a row
 * once and then reuses it through MainListHolder.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.iheart.IHRClientStats;

import java.util.ArrayList;
import java.util.List;

public final class MainListAdapter extends BaseAdapter {
	Context context;
	
	List<IHRClientStats> items = new ArrayList<IHRClientStats>();

	public MainListAdapter(Context c) {
		this.context = c;
	}
	
	/**
	 * Does not notify the list; the caller must call notifyDataSetChanged after replacing the
	 * items.
	 */
	public void setItems(List<IHRClientStats> items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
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
		MainListHolder holder;
		
		if (convertView == null) {
			holder = new MainListHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.iheartradio_item_main, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			
			convertView.setTag(holder);
		} else {
			holder = (MainListHolder) convertView.getTag();
		}

		IHRClientStats item = (IHRClientStats) getItem(position);
		// The duration field is the only text shown for an entry.
		holder.title.setText(item.duration);

		return convertView;
	}
}

/*
 * Shows a list of cling Device objects as single-line rows from item_media_server_view. The title
 * view is kept in a ContainerHolder stored in the row's tag. setDevices swaps in a new list and
 * refreshes the view.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.AiDu.R;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public final class DeviceListAdapter extends BaseAdapter {
	Context context;
	List<Device> devices = new ArrayList();

	public List<Device> getDevices() {
		return this.devices;
	}

	public void setDevices(List<Device> paramList) {
		this.devices = paramList;
		notifyDataSetChanged();
	}

	public DeviceListAdapter(Context c) {
		context = c;
	}

	@Override
	public int getCount() {
		// A null list passed to setDevices counts as empty, so the list shows no rows.
		if (this.devices == null) {
			return 0;
		}
		return this.devices.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every row, so callers must read the
		// device from getDevices() by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContainerHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_media_server_view, null);
			
			holder = new ContainerHolder(this);
			
			holder.titleView = (TextView)convertView.findViewById(R.id.vtitle);
			convertView.setTag(holder);
		}else{
			holder = (ContainerHolder)convertView.getTag();
		}
		
		Device item = this.devices.get(position);
		holder.titleView.setText(item.d().b());
		
		return convertView;
	}
}

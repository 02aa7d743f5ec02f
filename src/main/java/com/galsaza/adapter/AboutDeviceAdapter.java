/*
 * Binds a list of DeviceInfoItem entries to label and value rows from item_about_device, keeping
 * each row's looked-up views in an ItemHolder stored in the row's tag. The item's style sets the
 * trailing icon. Style 0 hides it. Style 2 shows a backup-build error icon, or an update icon that
 * is visible only while the shared device's update status is 1. Any other style makes the icon
 * visible and leaves its image unchanged. setItems swaps in a new list and refreshes the view.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceInfoItem;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public final class AboutDeviceAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 before setItems. setItems stores the caller's list
	 * reference, so later changes to that list appear on the next redraw.
	 */
	List<DeviceInfoItem> items = new ArrayList();

	public List<DeviceInfoItem> getItems()
	{
		return this.items;
	}
	
	public void setItems(List<DeviceInfoItem> paramArrayList) {
		this.items = paramArrayList;
		notifyDataSetChanged();
	}

	public AboutDeviceAdapter(Context c) {
		context = c;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the DeviceInfoItem; callers that need the item index
		// into getItems().
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		
		// A row view is inflated and searched only when none is offered for reuse; recycled rows
		// take their views from the holder in the tag.
		if (convertView == null) {
			holder = new ItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device,null);
			
			holder.titleView = (TextView)convertView.findViewById(R.id.vName);
			holder.artistView = (TextView)convertView.findViewById(R.id.vContent);
			holder.coverView = (ImageView)convertView.findViewById(R.id.vMore);
			
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder)convertView.getTag();
		}
		
		DeviceInfoItem item = items.get(position);
		holder.titleView.setText(item.label);
		holder.artistView.setText(item.value);
		
		if (item.style==0) {	
			holder.coverView.setVisibility(View.GONE);
		}else{
			holder.coverView.setVisibility(View.VISIBLE);
			//check update dot 
			if (item.style==2) {
				// Style 2 reads WAApplication.instance.deviceId and its info, so both must be set
				// before such a row is drawn.
				DeviceItem devItem = WAApplication.instance.deviceId;
				DeviceInfo info = devItem.info;
				// The check ignores letter case: a build number such as "V1.2-BACKUP" matches, and
				// the error icon then wins over any update status.
				boolean isBacker = info.buildNumber != null && info.buildNumber.toLowerCase().contains("backup");
				if (isBacker) {
					holder.coverView.setImageResource(R.drawable.icon_build_backup_error);
					holder.coverView.setVisibility(View.VISIBLE);
				} else {
					holder.coverView
							.setImageResource(R.drawable.icon_dev_update_new);
					if (devItem.playStatus.getUpdateStatus() == 1) {
						holder.coverView.setVisibility(View.VISIBLE);
					} else {
						// INVISIBLE keeps the icon's space in the row, unlike the GONE used for
						// style 0.
						holder.coverView.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
		
		return convertView;
	}
}

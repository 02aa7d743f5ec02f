/*
 * Lists scanned Wi-Fi access points. Each row shows a signal icon, the decoded network name, and a
 * check mark when it matches the network given to setCurrentSsid. Whether encryption is "NONE"
 * picks the open or lock icon family, and rssi picks the level within it. Both SSIDs pass through
 * HexUtils.decodeHexString and then WAApplication.stripQuotes before they are compared. Neither
 * setter refreshes the list.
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
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.HexUtils;

import java.util.ArrayList;
import java.util.List;

public final class WifiListAdapter extends BaseAdapter {
	Context context;
	List<ApScanItem> items = new ArrayList<ApScanItem>();
	/**
	 * Stays null until setCurrentSsid is called; getView decodes it on every row bind.
	 */
	String currentSsid = null;
	
	public List<ApScanItem> getItems()
	{
		return items;
	}
	
	public void setItems(List<ApScanItem> paramArrayList) {
		this.items = paramArrayList;
	}
	
	public void setCurrentSsid(String paramString) {
		currentSsid = paramString;
	}

	public WifiListAdapter(Context c) {
		context = c;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the other adapters here, getItem returns the ApScanItem itself.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WifiViewHolder holder;
		
		if (convertView == null) {
			holder = new WifiViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wifi_config_new,null);

			holder.level = (ImageView)convertView.findViewById(R.id.wifi_level);
			holder.name = (TextView)convertView.findViewById(R.id.wifi_name);
			holder.checked = (ImageView)convertView.findViewById(R.id.wifi_checked);
			convertView.setTag(holder);
		}else{
			holder = (WifiViewHolder)convertView.getTag();
		}
		
		ApScanItem item = items.get(position);
		
		// encryption must be non-null. Only the exact string "NONE" gets the open icons; anything
		// else gets the lock icons.
		if(item.encryption.equals("NONE"))
		{
        	// rssi picks one of four levels: below 25 gives 1, 25 to 59 gives 2, 60 to 89 gives 3,
        	// and 90 and up gives 4. For example, rssi 70 fails <25 and <60 and stops at <90,
        	// giving level 3.
        	if(item.rssi < 25)
        	{
        		holder.level.setBackgroundResource(R.drawable.icon_wifi_open_1);
        	}
        	else if(item.rssi < 60)
        	{
        		holder.level.setBackgroundResource(R.drawable.icon_wifi_open_2);
        	}
        	else if(item.rssi < 90)
        	{
        		holder.level.setBackgroundResource(R.drawable.icon_wifi_open_3);
        	}
        	else {
        		holder.level.setBackgroundResource(R.drawable.icon_wifi_open_4);
			}
		}
		else
		{
	        if(item.rssi < 25)
	        {
	        	holder.level.setBackgroundResource(R.drawable.icon_wifi_lock_1);
	        }
	        else if(item.rssi < 60)
	        {
	        	holder.level.setBackgroundResource(R.drawable.icon_wifi_lock_2);
	        }
	        else if(item.rssi < 90)
	        {
	        	holder.level.setBackgroundResource(R.drawable.icon_wifi_lock_3);
	        }
	        else {
	        	holder.level.setBackgroundResource(R.drawable.icon_wifi_lock_4);
	        }
		}

		holder.name.setText(HexUtils.decodeHexString(item.ssid));
		
		// Visibility is reset on each bind, because a recycled row may still show a previous row's
		// check mark.
		holder.level.setVisibility(View.VISIBLE);
		holder.checked.setVisibility(View.INVISIBLE);
		
		String a = HexUtils.decodeHexString(this.currentSsid);
		String b = HexUtils.decodeHexString(item.ssid);
		// The check mark appears only when both names are equal after decoding and quote
		// stripping.
		if (WAApplication.stripQuotes(a).equals(WAApplication.stripQuotes(b))) {
			holder.checked.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
}

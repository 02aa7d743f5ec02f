/*
 * Lists alias strings as rows with a radio-style selector and records the chosen alias in a map
 * from alias to Boolean. Row 0 is a plain caption with its radio hidden. Aliases named in
 * disabledItems are greyed and cannot be chosen. Tapping a radio runs AliasClickListener, which
 * calls selectItem. selectItem clears the marks, marks the tapped alias, refreshes the list and
 * reports the alias to the AliasSelectionListener, or calls onReset instead when the alias is
 * disabled.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.utils.ViewStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class AliasAdapter extends BaseAdapter 
{
	/**
	 * Drawable set as the radio button of a checked row; unchecked rows get an empty
	 * ColorDrawable.
	 */
	final int checkedIcon;
	Context context;
	final int uncheckedIcon;
	Vector<String> aliases = new Vector<String>();
	List<String> disabledItems = new ArrayList<String>();
	Map<String, Boolean> checkedMap = new HashMap<String, Boolean>();
	
	AliasSelectionListener listener;

	public AliasAdapter(Context c) {
		this.checkedIcon = R.drawable.devicemanage_devicerename_003;
		this.uncheckedIcon = R.drawable.devicemanage_devicerename_002;
		context = c;
	}

	public List<String> getAliases() {
		return this.aliases;
	}

	/**
	 * Disabled aliases are matched with equals on the string. A match calls onReset and returns
	 * before the map is touched, so the previous mark stays.
	 */
	public void selectItem(int position) {
		if(disabledItems != null)
		{
			for(String item : disabledItems)
			{
				if(this.aliases.get(position).equals(item))
				{
					if(this.listener != null)
					{
						listener.onReset();
					}
					
					return;
				}
			}
		}
		
		
		// Clears marks by index. With 3 aliases and 3 map entries, aliases 0 to 2 are set false.
		// The aliases.size() bound stops an out-of-range get when the map has more entries than
		// the list.
		for (int i = 0; i < checkedMap.size(); i++) 
		{
			if(i < this.aliases.size())
			{
				checkedMap.put(aliases.get(i), false);	
			}
		}

		if(position < this.aliases.size())
		{
			String a = this.aliases.get(position);
			checkedMap.put(a, true);
			this.notifyDataSetChanged();
        
			if(this.listener != null)
			{
				listener.onSelected(a);
			}
		}
	}

	public void setListener(AliasSelectionListener l) {
		listener = l;
	}
	
	public void setDisabledItems(List<String> items) {
		disabledItems = items;
	}

	public void setCheckedMap(Map<String, Boolean> paramMap) {
		this.checkedMap = paramMap;
	}

	/**
	 * setAliases and setCheckedMap store the given references without refreshing the list; call
	 * notifyDataSetChanged after changing either.
	 */
	public void setAliases(Vector<String> paramArrayList) {
		aliases = paramArrayList;
	}

	public Map<String, Boolean> getCheckedMap() {
		return checkedMap;
	}

	@Override
	public int getCount() {
		return aliases.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AliasViewHolder holder;
		String display = aliases.get(position);
		
		if (convertView == null) {
			convertView = (View) LayoutInflater.from(context).inflate(R.layout.item_add_alias_new,null);
			holder = new AliasViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.vdevalias);
			holder.radio = (RadioButton) convertView.findViewById(R.id.vdevalias_select);
			holder.root = convertView;
			convertView.setTag(holder);
			ViewGroup parentView = (ViewGroup) convertView;
			ViewStyler.applyStyle(parentView);
		} else {
			holder = (AliasViewHolder) convertView.getTag();
		}
		
		holder.title.setText(display);

		// Row 0's radio loses its drawable and is hidden (4 is View.INVISIBLE), so it cannot be
		// tapped and needs no checkedMap entry.
		if (position == 0) {
			holder.radio.setButtonDrawable(null);
			holder.radio.setVisibility(4);
		} else {
			holder.radio.setVisibility(View.VISIBLE);
			holder.radio.setEnabled(true);
			// Enabled state and colour are reset before the disabled check, because a recycled
			// view may still carry a previous row's disabled look.
			holder.title.setTextColor(context.getResources().getColor(R.color.white));
			
			if(disabledItems != null)
			{
				for(String item : disabledItems)
				{
					if(this.aliases.get(position).equals(item))
					{
						holder.radio.setEnabled(false);
						holder.radio.setButtonDrawable(new ColorDrawable());
						holder.title.setTextColor(context.getResources().getColor(R.color.disabled_color));
						break;
					}
				}
			}
			
			// Unboxing requires a checkedMap entry for every alias shown past row 0; a missing key
			// gives a null Boolean here.
			boolean shouldChecked = checkedMap.get(display).booleanValue();
			holder.radio.setChecked(shouldChecked);
			Drawable localDrawable;
			if (shouldChecked) {
				localDrawable = this.context.getResources().getDrawable(this.checkedIcon);
				holder.radio.setButtonDrawable(localDrawable);
			} else {
				holder.radio.setButtonDrawable(new ColorDrawable());
			}
			
			// A fresh listener is attached on each bind, so the stored position matches the row
			// the recycled view now shows.
			holder.radio.setOnClickListener(new AliasClickListener(this,position));
		}
		
		return convertView;
	}
}

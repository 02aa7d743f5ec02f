/*
 * Shows music categories as rows with an icon, a name and a song count, reusing recycled rows
 * through a MenuMusicViewHolder stored as the row tag. The list is the one passed in, and getItems
 * returns it as-is.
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
import com.galsaza.model.MusicItem;

import java.util.List;

public final class MenuMusicAdapter extends BaseAdapter
{
	Context context;
	List<MusicItem> items;

	public MenuMusicAdapter(Context context, List<MusicItem> items)
	{
		this.context = context;
		this.items = items;
	}
	
	public List<MusicItem> getItems()
	{
		return items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MenuMusicViewHolder holder = null;
		if (convertView == null)
		{
			holder = new MenuMusicViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_menu_music, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
			holder.countView = (TextView) convertView.findViewById(R.id.vsongs);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MenuMusicViewHolder) convertView.getTag();
		}
		
		MusicItem item = items.get(position);
		
		// Every field is set on each bind, so a recycled row shows nothing left over from its
		// previous position.
		holder.iconView.setImageResource(item.iconResId);
		holder.titleView.setText(item.name);
		// Counts of 0 or 1 use the singular format string and larger counts use the plural one, so
		// a count of 1 and a count of 2 pick different strings.
		if (item.count <= 1)
			holder.countView.setText(String.format(context.getString(R.string.my_music_account_shou), item.count));
		else
			holder.countView.setText(String.format(context.getString(R.string.my_music_account_shous), item.count));
		
		return convertView;
	}
}

/*
 * Lists history tracks by title, one row per TrackInfo2, and wires each row's icon to a
 * HistoryClickListener that forwards taps to the registered HistoryActionListener. The edit flag
 * is fixed at construction and decides whether the icon shows an image.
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
import com.galsaza.model.TrackInfo2;

import java.util.List;

public final class HistoryAdapter extends BaseAdapter
{
	Context context;
	List<TrackInfo2> items;
	HistoryActionListener listener;
	private boolean editMode;

	public void setItemListener(HistoryActionListener listener)
	{
		this.listener = listener;
	}

	public boolean isEditMode()
	{
		return editMode;
	}

	public HistoryAdapter(Context context, List<TrackInfo2> items, boolean editMode)
	{
		this.context = context;
		this.items = items;
		this.editMode = editMode;
	}

	public List<TrackInfo2> getItems()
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
		HistoryViewHolder holder = null;
		if (convertView == null)
		{
			// A holder is built only for a freshly inflated row and stored as its tag, so recycled
			// rows skip the findViewById lookups.
			holder = new HistoryViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_menu_history, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
			convertView.setTag(holder);
		}
		else
		{
			holder = (HistoryViewHolder) convertView.getTag();
		}
		
		TrackInfo2 itemSongList = items.get(position);
		
		// Outside edit mode the icon gets its drawable. In edit mode the icon is cleared, but the
		// click listener below is still attached.
		if (!editMode)
			holder.iconView.setImageResource(R.drawable.select_icon_search_del_history);
		else
			holder.iconView.setImageDrawable(null);
		holder.titleView.setText(itemSongList.title);
		
		// A new listener on each bind keeps the position in step with the row a recycled view now
		// shows.
		holder.iconView.setOnClickListener(new HistoryClickListener(this, position));
		return convertView;
	}
}

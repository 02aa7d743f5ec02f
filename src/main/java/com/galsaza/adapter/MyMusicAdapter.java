/*
 * Presents the visible subset of a MyMusicItem list as bars separated by empty spacer rows.
 * refreshVisibleItems must run before anything shows, since until then the visible list is null
 * and getCount reports zero. It rebuilds the subset under a lock and then asks the list to redraw.
 * getView reads the subset under the same lock, picks a spacer or bar layout, fills in title, icon
 * and count text, and chooses the bar background from the types of its neighbours.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.AiDu.R;
import com.galsaza.model.MyMusicItem;
import com.galsaza.model.MyMusicItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class MyMusicAdapter extends BaseAdapter
{
	Context context;
	
	List<MyMusicItem> allItems; 
	List<MyMusicItem> visibleItems;
	
	MyMusicActionListener actionListener;

	/**
	 * Guards the replacement of visibleItems against reads in getView.
	 */
	ReentrantLock lock = new ReentrantLock();
	
	public MyMusicAdapter(Context context, List<MyMusicItem> items)
	{
		this.context = context;
		this.allItems = items;
	}

	public List<MyMusicItem> getAllItems()
	{
		return allItems;
	}
	
	public void setActionListener(MyMusicActionListener listener)
	{
		this.actionListener = listener;	
	}
	
	/**
	 * Builds a new list rather than filtering visibleItems in place, then swaps the reference. A
	 * reader holding the lock therefore sees either the complete old list or the complete new one.
	 */
	public void refreshVisibleItems()
	{
		lock.lock();
		List<MyMusicItem> list = new ArrayList<MyMusicItem>();
		
		for (MyMusicItem item : allItems)
		{
			if (item.visible)
				list.add(item);
		}
		
		visibleItems = list;
		lock.unlock();
		
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return visibleItems == null ? 0 : visibleItems.size();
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
		lock.lock();
		try
		{
			MyMusicItem item = visibleItems.get(position);

			// Each call inflates a fresh layout and ignores convertView, so a row's tag always
			// matches its type.
			if (item.type == MyMusicItemType.EMPTY)
			{
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.item_mymusic_bar_empty, null);
				MyMusicEmptyViewHolder temp = new MyMusicEmptyViewHolder(this, convertView);
				convertView.setTag(temp);
				temp.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_empty);
				// The final spacer replaces its drawable with a plain colour.
				if (position == (getCount() - 1))
				{
					temp.rootView.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
				}

				return convertView;
			}

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_mymusic_bar, null);
			MyMusicBarViewHolder temp = new MyMusicBarViewHolder(this, convertView);
			convertView.setTag(temp);

			temp.titleView.setText(item.title);
			temp.iconView.setImageResource(item.iconResId);
			temp.rootView.setOnClickListener(new MyMusicClickListener(this, item));

			// Section rows use the account or genre format. Other rows pick the singular format
			// for 0 or 1 and the plural one above that.
			if (item.type == MyMusicItemType.ACCOUNTS)
			{
				temp.sizeView.setText(String.format(context.getString(R.string.my_music_account_ge_account), item.count));
			}
			else if (item.type == MyMusicItemType.GENRES)
			{
				temp.sizeView.setText(String.format(context.getString(R.string.my_music_account_ge), item.count));
			}
			else
			{
				if (item.count <= 1)
					temp.sizeView.setText(String.format(context.getString(R.string.my_music_account_shou), item.count));
				else
					temp.sizeView.setText(String.format(context.getString(R.string.my_music_account_shous), item.count));
			}

			// the bar background depends on the neighbouring empty rows
			if (position == 0)
			{
				if (visibleItems.get(position + 1).type == MyMusicItemType.EMPTY)
				{
					temp.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_btmline);
				}
				else
				{
					temp.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_position0);
				}
			}
			else if (position == (getCount() - 2))
			{
				// For example, with visible types bar, spacer, bar, bar, spacer (count 5), the bar
				// at index 2 follows a spacer and gets the top-line drawable. The bar at index 3
				// equals count minus 2 and gets the last-played drawable whatever its neighbours.
				temp.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_lastplayed);
			}
			else
			{
				MyMusicItem previousItem = visibleItems.get(position - 1);
				MyMusicItem nextItem = visibleItems.get(position + 1);
				
				if (previousItem.type == MyMusicItemType.EMPTY)
				{
					temp.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_topline);
					// A bar with spacers on both sides ends with the last-played drawable,
					// replacing the top-line one set just before.
					if (nextItem.type == MyMusicItemType.EMPTY)
					{
						temp.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_lastplayed);
					}
				}
				else
				{
					if (nextItem.type == MyMusicItemType.EMPTY)
					{
						temp.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_btmline);
					}
					else
					{
						temp.rootView.setBackgroundResource(R.drawable.icon_mymusic_bar_position0);
					}
				}
			}

			if (item.type == MyMusicItemType.LAST_PLAYED)
			{
				temp.sizeView.setVisibility(View.VISIBLE);
			}
			else
			{
				temp.sizeView.setVisibility(View.VISIBLE);
			}
		}
		finally
		{
			lock.unlock();
		}
		return convertView;
	}
}

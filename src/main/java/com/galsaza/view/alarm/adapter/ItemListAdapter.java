/*
 * Base adapter for lists of single-text rows: it inflates alarm_item_text, keeps an ItemViewHolder
 * in each row's tag and leaves filling the row to bindView. setItems swaps in a new list and
 * redraws.
 */
package com.galsaza.view.alarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.AiDu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one-line rows (alarm_item_text); subclasses fill each row from its item.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
	protected final Context context;
	private List<T> items = new ArrayList<T>();

	public ItemListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<T> items) {
		// The caller's list is kept, not copied; null becomes an empty list.
		this.items = items == null ? new ArrayList<T>() : items;
		notifyDataSetChanged();
	}

	/**
	 * Called for new and recycled rows alike, so it must set both text and check mark each time.
	 */
	protected abstract void bindView(ItemViewHolder holder, T item);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.alarm_item_text, parent, false);
			holder = new ItemViewHolder(convertView);
			// New rows start unchecked; recycled rows keep the holder stored in their tag.
			holder.setChecked(false);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		bindView(holder, items.get(position));
		return convertView;
	}
}

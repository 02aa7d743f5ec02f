/*
 * Binds ViewHolderState entries to song rows and only displays each entry's selected flag. The
 * adapter never changes that flag itself, so whoever handles onCheckTapped must update the state
 * and call notifyDataSetChanged to redraw.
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
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ViewHolderState;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the batch tool for a song list: title, artist and a check mark; tapping the check mark
 * goes to the check listener with the row's position.
 */
public final class RecentlyAdapter extends BaseAdapter {

	/** Told the position whose check mark was tapped. */
	public interface CheckListener {
		void onCheckTapped(int position);
	}

	private final Context context;
	/**
	 * Starts empty, so getCount is 0 before setItems is called.
	 */
	private List<ViewHolderState> items = new ArrayList<ViewHolderState>();
	private CheckListener checkListener;

	public RecentlyAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the list without notifying the list view, so call notifyDataSetChanged afterwards.
	 * The list must not be null, because getCount reads its size.
	 */
	public void setItems(List<ViewHolderState> items) {
		this.items = items;
	}

	public void setCheckListener(CheckListener listener) {
		this.checkListener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no recycled view; later calls reuse convertView and only
			// rebind its fields.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_music_recently_mgt, null);
		}
		ViewHolderState state = items.get(position);
		AlbumInfo info = state.getInfo();
		((TextView) convertView.findViewById(R.id.vsong_name)).setText(info.title);
		((TextView) convertView.findViewById(R.id.vsong_singername)).setText(info.artist);
		ImageView check = (ImageView) convertView.findViewById(R.id.item_checkedImg);
		// The pressed icon marks a selected entry and the plain icon an unselected one.
		check.setImageResource(state.isSelected() ? R.drawable.icon_music_checked_pressed : R.drawable.icon_music_checked);
		// A new listener replaces the old one on every bind, so a recycled row reports its current
		// position rather than the one it first showed.
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkListener != null) {
					checkListener.onCheckTapped(position);
				}
			}
		});
		return convertView;
	}
}

/*
 * Grid adapter that turns a list of TidalItem into square cover tiles, reusing inflated views
 * through WhatsNewHolder tags. setData swaps the list that getCount and getView read, and getCount
 * caps how many tiles are shown at limit. getView chooses the description and the placeholder by
 * whether category equals "playlists" ignoring case, and asks the inherited imageLoader for the
 * cover only while not scrolling.
 */
package com.galsaza.tidal2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover tiles of TIDAL items of one category ("playlists", "albums", "tracks" ...): cover, title
 * and artist (a playlist shows its track count), capped at limit tiles (-1: no cap).
 */
public final class TidalListAdapter extends AbstractImageAdapter {
	private Context context = null;
	private String category = "";
	private int limit = -1;
	private List<TidalItem> items = new ArrayList<TidalItem>();

	public TidalListAdapter(Context pContext, String category, int limit) {
		this.context = pContext;
		// A null category becomes empty, so equalsIgnoreCase in getView is never called on null.
		this.category = category == null ? "" : category;
		this.limit = limit;
	}

	public void setData(List<TidalItem> items) {
		// Keeps the list reference itself; a null list makes getCount return 0.
		this.items = items;
	}

	public List<TidalItem> getData() {
		return items;
	}

	@Override
	public int getCount() {
		int size = (items == null) ? 0 : items.size();
		// Example: 12 items with limit 8 give 8 tiles, 5 items with limit 8 give 5, and limit -1
		// shows all 12. A limit of 0 shows none.
		return (limit == -1 || size < limit) ? size : limit;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the TidalItem at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WhatsNewHolder holder;
		if (convertView == null) {
			holder = new WhatsNewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.description = (TextView) convertView.findViewById(R.id.vdescription);
			convertView.setTag(holder);
		} else {
			holder = (WhatsNewHolder) convertView.getTag();
		}

		TidalItem item = items.get(position);
		boolean playlist = category.equalsIgnoreCase("playlists");
		int placeholder = playlist ? R.drawable.sourcemanage_tidalhome_012 : R.drawable.sourcemanage_tidalhome_013;
		holder.title.setTextColor(Color.WHITE);
		holder.title.setText(item.title);
		holder.description.setTextColor(Color.GRAY);
		holder.description.setText(playlist
				? item.track + " " + context.getString(R.string.sourcemanage_tidal_007).toLowerCase()
				: item.artist);
		// The placeholder is set first so a reused view does not keep the previous item's cover
		// while loading, or at all when scrolling skips the load.
		holder.icon.setImageResource(placeholder);
		if (imageLoader != null && !scrolling)
			imageLoader.displayImage(item.albumArtUri, holder.icon, placeholder, null);
		return convertView;
	}
}

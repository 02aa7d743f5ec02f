/*
 * Grid adapter that shows ArtistItem entries as square tiles, reusing views through WhatsNewHolder
 * tags. Every tile shows its item's name as title and the adapter's section text as description,
 * with a fixed placeholder that the inherited imageLoader replaces from imageUrl only while not
 * scrolling.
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
import com.galsaza.model3.ArtistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Square tiles of one category section (its folders: moods, featured lists ...), capped at limit
 * tiles (-1: no cap). section is the section's title.
 */
public final class TidalSectionAdapter extends AbstractImageAdapter {
	private Context context = null;
	private String section = "";
	private int limit = -1;
	private List<ArtistItem> items = new ArrayList<ArtistItem>();

	public TidalSectionAdapter(Context pContext, String section, int limit) {
		this.context = pContext;
		this.section = section;
		this.limit = limit;
	}

	public void setItems(List<ArtistItem> items) {
		// Keeps the list reference as given; null makes getCount return 0.
		this.items = items;
	}

	@Override
	public int getCount() {
		int size = (items == null) ? 0 : items.size();
		// With limit 6, 4 items show 4 tiles and 10 items show 6; -1 shows every item and 0 shows
		// none.
		return (limit == -1 || size < limit) ? size : limit;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the ArtistItem at it.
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

		ArtistItem item = items.get(position);
		holder.title.setTextColor(Color.WHITE);
		holder.title.setText(item.name);
		holder.description.setTextColor(Color.GRAY);
		// Every tile carries the same description, the section text.
		holder.description.setText(section);
		holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_012);
		if (imageLoader != null && !scrolling)
			imageLoader.displayImage(item.imageUrl, holder.icon, R.drawable.sourcemanage_tidalhome_012, null);
		return convertView;
	}
}

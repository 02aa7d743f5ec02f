/*
 * Shows ArtistItem entries as grid cells with a name and a picture, optionally capped at a fixed
 * number of cells. Cells are recycled through an ImageTextHolder kept in the view tag. Images load
 * through the inherited imageLoader when one has been set; otherwise the cell shows a placeholder
 * drawable.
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

public final class TidalGridAdapter extends AbstractImageAdapter {
	private Context context	=	null;
	private List<ArtistItem> items = new ArrayList<ArtistItem>();
	/**
	 * -1 means no cap; any other value limits getCount to the smaller of items.size() and limit,
	 * so a limit of 6 gives 6 cells with 10 items and 4 cells with 4 items.
	 */
	private int limit = -1;

	public TidalGridAdapter(Context pContext, int limit) {
		this.context = pContext;
		this.limit = limit;
	}
	
	public void setItems(List<ArtistItem> items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		if (limit == -1)
			return (items == null) ? 0 : items.size();
		else
			return (items == null) ? 0 : (items.size() >= limit ? limit : items.size());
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
		ImageTextHolder holder;
		
		if (convertView == null) {
			holder = new ImageTextHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_tidal_gridview_rectangle, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}
		
		ArtistItem item = items.get(position);
		
		holder.title.setTextColor(Color.WHITE);
		holder.title.setText(item.name);
		// The placeholder is set first, so a recycled cell drops the previous artist's picture
		// before loading and keeps the placeholder when imageLoader is null.
		holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_014);
		if (imageLoader != null)
			imageLoader.displayImage(item.imageUrl, holder.icon, R.drawable.sourcemanage_tidalhome_014, null);

		return convertView;
	}

}

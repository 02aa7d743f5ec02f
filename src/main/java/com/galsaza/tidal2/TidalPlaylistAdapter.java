/*
 * Binds TidalItem playlists to rows showing a cover, a title, a track-count line and a fixed
 * description string. Text comes from the application's resources rather than from the context
 * passed in. The row's child views are looked up again on every bind and stored in a
 * PlaylistViewHolder kept in the view tag.
 */
package com.galsaza.tidal2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

public final class TidalPlaylistAdapter extends AbstractImageAdapter {
	private Context context	=	null;
	private Resources resources = null;
	private List<TidalItem> items = new ArrayList<TidalItem>();
	
	public TidalPlaylistAdapter(Context pContext) {
		this.context = pContext;
		// Reads WAApplication.instance, so the application must be initialised before this adapter
		// is constructed.
		resources = WAApplication.instance.getResources();
	}
	
	public void setItems(List<TidalItem> items) {
		this.items = items;
	}
	
	public List<TidalItem> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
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
		PlaylistViewHolder holder;
		
		if (convertView == null) {
			holder = new PlaylistViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_tidal_playlist, null);
			convertView.setTag(holder);
		} else {
			holder = (PlaylistViewHolder) convertView.getTag();
		}
		
		TidalItem item = items.get(position);
		
		((RelativeLayout) convertView.findViewById(R.id.vbox1)).setVisibility(View.VISIBLE);
		// The lookups sit outside the inflate branch, so each bind refreshes the holder's fields
		// from this view.
		holder.cover = (ImageView) convertView.findViewById(R.id.vicon1);
		holder.title = (TextView) convertView.findViewById(R.id.vtitle1);
		holder.description = (TextView) convertView.findViewById(R.id.vdescription1);
		holder.trackCount = (TextView) convertView.findViewById(R.id.vtxt_tracks1);

		holder.title.setTextColor(Color.WHITE);
		holder.title.setText(item.title);
		// The track-count text is the number, a space and the lower-cased sourcemanage_tidal_007
		// string; a track value of 12 gives "12 " followed by that string.
		holder.trackCount.setText(item.track + " " + resources.getString(R.string.sourcemanage_tidal_007).toLowerCase());
		holder.description.setText(resources.getString(R.string.sourcemanage_tidal_012));
		// The placeholder is set before loading, so a recycled row drops its previous cover and
		// keeps the placeholder when imageLoader is null.
		holder.cover.setImageResource(R.drawable.sourcemanage_tidalhome_012);
		if (imageLoader != null)
			imageLoader.displayImage(item.albumArtUri, holder.cover, R.drawable.sourcemanage_tidalhome_012, null);

		return convertView;
	}

}

/*
 * List adapter that binds TidalItem tracks into numbered rows of cover, title, artist and
 * duration, reusing views through TrackViewHolder tags. The row count is capped by limit, and each
 * bind attaches a fresh click listener to the row's more button that reports to the
 * PageLoadListener given to setPageLoadListener.
 */
package com.galsaza.tidal2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import org.teleal.cling.model.ModelUtil;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Track rows of a home-screen section, capped at limit rows (-1: no cap). The more button of a
 * row reports its position and the track list to the page-load listener.
 */
public final class TidalTrackListAdapter extends AbstractImageAdapter {
	private Context context = null;
	private int limit = -1;
	List<TidalItem> items = new ArrayList<TidalItem>();
	PageLoadListener pageLoadListener;

	public TidalTrackListAdapter(Context pContext, int limit) {
		this.context = pContext;
		this.limit = limit;
	}

	public void setItems(List<TidalItem> items) {
		this.items = items;
	}

	public void setPageLoadListener(ListPageLoadListener listener) {
		this.pageLoadListener = listener;
	}

	@Override
	public int getCount() {
		int size = (items == null) ? 0 : items.size();
		// Example: 20 tracks with limit 5 show rows 1 to 5; limit -1 shows all 20.
		return (limit == -1 || size < limit) ? size : limit;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		TrackViewHolder holder;
		if (convertView == null) {
			holder = new TrackViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_tidal_tracks_detail, null);
			holder.moreButton = (Button) convertView.findViewById(R.id.vmore);
			holder.number = (TextView) convertView.findViewById(R.id.vnum);
			holder.cover = (ImageView) convertView.findViewById(R.id.vicon);
			holder.artist = (TextView) convertView.findViewById(R.id.vartist);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.duration = (TextView) convertView.findViewById(R.id.vduration);
			holder.rootView = convertView;
			convertView.setTag(holder);
		} else {
			holder = (TrackViewHolder) convertView.getTag();
		}

		TidalItem item = items.get(position);
		// Numbers are one-based: position 0 shows "1".
		holder.number.setText("" + (position + 1));
		holder.title.setTextColor(Color.WHITE);
		holder.title.setText(item.title);
		holder.artist.setTextColor(Color.GRAY);
		holder.artist.setText(item.artist);
		holder.duration.setText(ModelUtil.toTimeString(item.duration));
		// The placeholder is set before the load so a reused row does not keep the previous
		// track's cover, also while scrolling skips the load.
		holder.cover.setImageResource(R.drawable.sourcemanage_tidalhome_013);
		if (imageLoader != null && !scrolling)
			imageLoader.displayImage(item.albumArtUri, holder.cover, R.drawable.sourcemanage_tidalhome_013, null);
		// Set on every bind so a reused button reports the row it now shows, not the one it was
		// inflated for.
		holder.moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener and the items field are read at click time, so a listener set later
				// still fires, and after setItems it receives the new list with the bound
				// position.
				if (pageLoadListener != null)
					pageLoadListener.onPageLoaded(position, items);
			}
		});
		return convertView;
	}
}

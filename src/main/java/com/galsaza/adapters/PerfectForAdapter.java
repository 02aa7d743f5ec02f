/*
 * Shows sections, each a titled grid of albums. Every row holds an expanding grid with its own
 * AlbumGridAdapter. On each bind the grid is given the section's songs and a fresh ResultForwarder
 * built from this adapter and the row position. The image loader is handed to a grid adapter only
 * when that grid is first set up.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.iheart.IHRTrackInfo;
import com.galsaza.source.album.AlbumGroup;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.view.ExpendGridView;

import java.util.ArrayList;
import java.util.List;

public final class PerfectForAdapter extends BaseAdapter {
	private Context context = null;

	private List<IHRTrackInfo> sections = new ArrayList<IHRTrackInfo>();

	private ImageLoader2 imageLoader = null;
	
	public ItemCallback listener;

	/**
	 * Must be set before the first getView, because nested grid adapters copy it only when they
	 * are created.
	 */
	public void setImageLoader(ImageLoader2 il) {
		this.imageLoader = il;
	}

	public PerfectForAdapter(Context c) {
		this.context = c;
	}
	
	/**
	 * Replacing the list notifies at once, so the outer list redraws.
	 */
	public void setSections(List<IHRTrackInfo> sections) {
		this.sections = sections;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.sections == null ? 0 : this.sections.size();
	}

	@Override
	public Object getItem(int position) {
		return this.sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;

		if (convertView == null) {
			holder = new GridViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.iheartradio_n_item_perfectfor, null);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.gridView = (ExpendGridView) convertView
					.findViewById(R.id.vgrid);

			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		// Each element must be an AlbumGroup even though the list is typed IHRTrackInfo, or this
		// cast fails.
		AlbumGroup config = (AlbumGroup) this.sections.get(position);
		holder.title.setText(config.title2);
		AlbumGridAdapter adapter = null;
		// A recycled row keeps its grid adapter, so only the data and listener change, not the
		// adapter.
		if (holder.gridView.getAdapter() == null) {
			adapter = new AlbumGridAdapter(this.context);
			adapter.setImageLoader(this.imageLoader);
			holder.gridView.setAdapter(adapter);
		} else {
			adapter = (AlbumGridAdapter) holder.gridView.getAdapter();
		}
		
		// Replaced on every bind so taps in a recycled grid go with the section now shown.
		adapter.listener = new ResultForwarder(this, position);
		// setItems notifies the nested grid, which redraws its cells.
		adapter.setItems(config.songs);

		return convertView;
	}

}

/*
 * Lays out a list of TidalCollection sections, with each row holding an ExpendGridView whose cells
 * come from a child adapter built on every bind. A section titled "genres" gets a
 * TidalGridAdapter, and every other section gets a TidalSectionAdapter. Both kinds of child share
 * the inherited imageLoader. Taps in either grid reach listener with the cell position and the
 * section title.
 */
package com.galsaza.tidal2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.model3.TidalCollection;
import com.galsaza.view.ExpendGridView;

import java.util.List;

public final class TidalCategoryAdapter extends AbstractImageAdapter {
	private Context context;
	private List<TidalCollection> items;
	
	private final int viewTypeCount = 2;
	private final int genresViewType = 0;
	private final int playlistsViewType = 1;
	
	/**
	 * Read by GenreClickListener and PlaylistClickListener when a cell is tapped; when it is null,
	 * taps are ignored.
	 */
	CategoryClickCallback listener;
	
	public TidalCategoryAdapter(Context context) {
		items = null;
		this.context = context;
		listener = null;
	}
	
	public void setListener(CategoryClickCallback listener) {
		this.listener = listener;
	}
	
	public void setItems(List<TidalCollection> items) {
		this.items = items;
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
	public int getItemViewType(int position) {
		String title = items.get(position).title;
		// "genres" maps to 0 and every other title, "playlists" included, maps to 1, so only two
		// view types are returned, matching getViewTypeCount.
		return title.equals("playlists") ? playlistsViewType :
			   title.equals("genres") ? genresViewType : playlistsViewType;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		int viewType;
		
		viewType = getItemViewType(position);
		if (convertView == null) {
			holder = new CategoryViewHolder(this);
			// Both view types inflate the same square grid layout; the type only decides which
			// child adapter is set below.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_gridview_square, null);
			holder.grid = (ExpendGridView) convertView.findViewById(R.id.vgrid);
			// Zero spacing makes the cells touch edge to edge.
			holder.grid.setVerticalSpacing(0);
			holder.grid.setHorizontalSpacing(0);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		
		switch (viewType) {
		case genresViewType: {
			TidalCollection item = items.get(position);
			// A fresh child adapter is built on each bind and capped at item.displayCount cells;
			// for example, a displayCount of 6 with 10 entries shows 6 cells.
			TidalGridAdapter gridAdapter = new TidalGridAdapter(this.context, item.displayCount);
			gridAdapter.setImageLoader(imageLoader);
			gridAdapter.setItems(item.entries);
			holder.grid.setAdapter(gridAdapter);
			// The listener is replaced on each bind, so it carries the collection this row now
			// shows.
			holder.grid.setOnItemClickListener(new GenreClickListener(this, item));
			break;
		}
		case playlistsViewType: {
			TidalCollection item = items.get(position);
			TidalSectionAdapter sectionAdapter = new TidalSectionAdapter(this.context, item.title, item.displayCount);
			sectionAdapter.setImageLoader(imageLoader);
			sectionAdapter.setItems(item.entries);
			holder.grid.setAdapter(sectionAdapter);
			holder.grid.setOnItemClickListener(new PlaylistClickListener(this, item));
			break;
		}
		}
		
		return convertView;
	}

}

/*
 * Lists search results as episode rows, casting every item to EpisodeItem, hiding the cover and
 * formatting the duration text from the item's duration. Each bind attaches new row and
 * more-button listeners that report back through itemListener and moreListener. It highlights the
 * title when the active device's title, album and artist equal the episode's, after any <UNKNOWN>
 * values are blanked.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayStatus;
import com.galsaza.source.base.SourceItem;
import com.galsaza.model.iheartradio.data.episode.EpisodeItem;
import com.galsaza.utils.ViewStyler;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.c_2;

/**
 * 音乐搜索适配器
 */
public final class SearchResultAdapter extends BaseAdapter {
	/**
	 * Set by reference in setItems; getItems returns the same list, and null yields a count of
	 * zero.
	 */
	private List<SourceItem> items = new ArrayList();
	private Context context = null;
	OnSearchItemListener itemListener;
	OnSearchMoreListener moreListener;

	public SearchResultAdapter(Context context) {
		this.context = context;
	}

	public final List<SourceItem> getItems() {
		return this.items;
	}

	public final void setItemListener(OnSearchItemListener itemListener) {
		this.itemListener = itemListener;
	}

	public final void setMoreListener(OnSearchMoreListener moreListener) {
		this.moreListener = moreListener;
	}

	public final void setItems(List<SourceItem> items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup viewGroup) {
		SearchItemHolder holder = null;
		if (view == null) {
			holder = new SearchItemHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_msc_search_ttpod, null);
			holder.coverView = (ImageView) view.findViewById(R.id.vsong_img);
			holder.durationView = (TextView) view
					.findViewById(R.id.vsong_duration);
			holder.moreButton = (Button) view.findViewById(R.id.vmore);
			holder.artistView = (TextView) view
					.findViewById(R.id.vsong_singername);
			holder.titleView = (TextView) view.findViewById(R.id.vsong_name);
			holder.itemView = view;
			view.setTag(holder);
			// Shared styling is applied once, when the row is first inflated.
			ViewStyler.applyStyle((ViewGroup) view);
		} else {
			holder = (SearchItemHolder) view.getTag();
		}

		// Every entry must be an EpisodeItem, or this cast throws ClassCastException.
		final EpisodeItem item = (EpisodeItem) items.get(position);
		holder.coverView.setVisibility(View.GONE);
		holder.titleView.setText(item.title);
		holder.artistView.setText(item.artist);
		holder.moreButton.setVisibility(View.GONE);

		// The duration text is set only when the layout supplied that view.
		if (holder.durationView != null)
			holder.durationView.setText(c_2.a(item.duration));

		holder.moreButton.setEnabled(true);
		holder.moreButton.setBackgroundResource(R.drawable.select_icon_search_more);
		holder.moreButton.setOnClickListener(new SearchMoreClickListener(this, position));
		// Tapping anywhere on the row reports its position through SearchItemClickListener.
		holder.itemView.setOnClickListener(new SearchItemClickListener(this, position));

		// With no active device, the title color is left as it is. Otherwise a device title of
		// "Song" with album "<Unknown>" and artist "A" matches an episode with title "Song", album
		// "" and artist "A".
		if (WAApplication.instance.activeDevice != null) {
			PlayStatus playStatus = WAApplication.instance.activeDevice.playStatus;
			String artistName = playStatus.albumInfo.artist;
			String albumName = playStatus.albumInfo.album;
			String songName = playStatus.albumInfo.title;

			if (artistName.toUpperCase().contains("<UNKNOWN>"))
				artistName = "";
			if (albumName.toUpperCase().contains("<UNKNOWN>"))
				albumName = "";
			if (songName.toUpperCase().contains("<UNKNOWN>"))
				songName = "";
			if (songName.equals(item.title) && albumName.equals(item.album) && artistName.equals(item.artist))
				holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
			else
				holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
		}
		return view;
	}
}

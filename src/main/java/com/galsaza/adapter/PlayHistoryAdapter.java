/*
 * Binds the play-history song list to rows that show title and artist, and colors the title of the
 * track the active device is playing. Callers set the list and the callbacks through the setters.
 * Each bind gives the row new click listeners that hold its position and read the adapter's
 * current callbacks and list only when clicked.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.image.ImageLoader2;

import java.util.List;

public final class PlayHistoryAdapter extends BaseIconAdapter {
	Context context;
	ImageLoader2 imageLoader;

	/**
	 * Has no default, so setSongs must be called before the list calls getCount or getView.
	 */
	List<AlbumInfo> songs;

	ItemClickCallback itemClickListener;
	MoreClickCallback moreListener;

	public void setItemClickListener(ItemClickCallback listener) {
		itemClickListener = listener;
	}

	public void setMoreListener(MoreClickCallback listener) {
		moreListener = listener;
	}

	public void setSongs(List<AlbumInfo> songs) {
		this.songs = songs;
	}

	public PlayHistoryAdapter(Context context) {
		super();
		this.context = context;
		imageLoader = new ImageLoader2(context);
	}

	/**
	 * Stops the image loader when the adapter is garbage collected; an exception from stop is
	 * swallowed so super.finalize still runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			if (imageLoader != null)
				imageLoader.stop();
		} catch (Exception ignored) {

		}
		super.finalize();
	}

	@Override
	public int getCount() {
		return songs.size();
	}

	/**
	 * Returns the position itself rather than the song.
	 */
	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup viewGroup) {

		PlayHistoryHolder holder = null;
		View rowView;

		// A new row is inflated and its child views are cached in a holder kept as the row's tag;
		// a recycled row gets its holder back from that tag.
		if (null == convertView) {
			holder = new PlayHistoryHolder(this);
			rowView = LayoutInflater.from(context).inflate(
					R.layout.item_music_play_history, null);

			holder.moreButton = (ImageView) rowView.findViewById(R.id.vmore);
			holder.songName = (TextView) rowView
					.findViewById(R.id.vsong_name);
			holder.singerName = (TextView) rowView
					.findViewById(R.id.vsinger);
			holder.icon = (ImageView) rowView.findViewById(R.id.vIcon);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (PlayHistoryHolder) rowView.getTag();
		}
		holder.itemView = rowView;

		AlbumInfo song = songs.get(pos);
		holder.moreButton.setImageResource(R.drawable.select_icon_search_more);
		holder.songName.setText(song.title);
		holder.singerName.setText(song.artist);
		holder.icon.setVisibility(View.GONE);

		// Titles are recolored only while a device is active: a song whose trimmed playUri equals
		// the device's gets the highlight, and all others are set to white.
		if (WAApplication.instance.activeDevice != null) {
			String currUri = WAApplication.instance.activeDevice.playStatus.getPlayUri();
			if (currUri.trim().equals(song.playUri.trim())) {
				holder.songName.setTextColor(context.getResources().getColor(
						R.color.song_title_fg));
			} else {
				holder.songName.setTextColor(context.getResources().getColor(
						R.color.white));
			}
		}

		if (imageLoader != null)
			imageLoader.displayImage(song.albumArtUri, holder.icon, getDefaultIcon(), null);

		// Listeners are rebuilt on each bind so that a recycled row reports its new position.
		holder.moreButton
				.setOnClickListener(new PlayHistoryMoreClickListener(this, pos));

		holder.itemView.setOnClickListener(new PlayHistoryItemClickListener(
				this, pos));

		return rowView;
	}
}

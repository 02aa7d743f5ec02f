/*
 * Binds a list of source items into album cells, each showing a title, a subtitle and a cover
 * fetched by the image loader. The title is highlighted when the item matches what the active
 * device is playing. setItems swaps the list and refreshes the grid. getView recycles cells
 * through AlbumHolder and binds an AlbumClickListener, which reports the tapped item to the public
 * listener field. The item's value field picks the highlight rule: "live" compares station names,
 * "featured" compares track fields and then the station, and any other value stays white.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.BaseIconAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.iheart.IHRStationItem;
import com.galsaza.source.album.AlbumItem;
import com.galsaza.source.base.SourceItem;
import com.galsaza.store.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the album cells.
 */
public final class AlbumGridAdapter extends BaseIconAdapter {
	private Context context = null;

	/**
	 * Package-visible so AlbumClickListener can look up the tapped item; a null list gives zero
	 * cells.
	 */
	List<SourceItem> items = new ArrayList<SourceItem>();

	private ImageLoader2 imageLoader = null;
	
	/**
	 * Read at click time, so setting it after the cells are bound still takes effect.
	 */
	public OnAlbumClickListener listener;

	public void setImageLoader(ImageLoader2 il) {
		this.imageLoader = il;
	}

	public AlbumGridAdapter(Context c) {
		this.context = c;
	}
	
	public void setItems(List<SourceItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	// True when the active device is playing the iHeartRadio station with this name.
	private static boolean isCurrentStation(String name) {
		// With no active device nothing counts as playing, so the title keeps its normal color.
		DeviceItem activeDevice = WAApplication.instance.activeDevice;
		if (activeDevice == null) {
			return false;
		}
		
		PlayStatus status = activeDevice.playStatus;
		if (!org.teleal.cling.support.c.a.e.b.j(status.getSourceName())) {
			return false;
		}
		
		IHRStationItem s = null;
		if (status.albumInfo instanceof IHRStationItem) {
			s = (IHRStationItem) status.albumInfo;
		}
		
		// Only an iHeartRadio station in the album info can match; any other album info type gives
		// false.
		return s != null && s.stationName.equals(name);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumHolder holder;

		if (convertView == null) {
			holder = new AlbumHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.iheartradio_n_item_radiodetails, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.description = (TextView) convertView
					.findViewById(R.id.vdesc);

			convertView.setTag(holder);
		} else {
			holder = (AlbumHolder) convertView.getTag();
		}

		// Each element must be an AlbumItem, even though the list is typed as SourceItem, or this
		// cast fails.
		AlbumItem item = (AlbumItem) this.items.get(position);
		holder.title.setText(item.title);
		holder.description.setText(item.subtitle);
		// The default cover goes in first so a recycled cell does not keep showing the previous
		// item's image while the new one loads.
		holder.icon.setImageResource(R.drawable.global_album_default);
		
		// setImageLoader must have been called before the first getView, because the loader is
		// used here without a null check.
		this.imageLoader.displayImage(item.imageUrl, holder.icon,
				R.drawable.global_album_default, null);
		
		// White is the baseline so a recycled cell never keeps an earlier highlight.
		holder.title.setTextColor(WAApplication.instance
				.getResources().getColor(R.color.white));
		
		if (item.value.equals("live")) {
			if (isCurrentStation(item.stationName)) {
				holder.title.setTextColor(WAApplication.instance
						.getResources().getColor(R.color.song_title_fg));
			} else {
				holder.title.setTextColor(WAApplication.instance
						.getResources().getColor(R.color.white));
			}
		} else if (item.value.equals("featured")) {
			if (WAApplication.instance.activeDevice == null) {
				// Without an active device the click listener is bound here before returning early.
				holder.icon.setOnClickListener(new AlbumClickListener(this,
						position));
				return convertView;
			}
			
			PlayStatus status = WAApplication.instance.activeDevice.playStatus;
			String curArtist = status.albumInfo.artist;
			String curAlbum = status.albumInfo.album;
			String curTitle = status.albumInfo.title;
			// Uppercasing matches the placeholder in any letter case, and turns it into an empty
			// string so it can equal an item's empty field. For example, a playing album
			// "<Unknown>" becomes "" and matches an item whose album is "".
			if (curArtist.toUpperCase().contains("<UNKNOWN>")) {
				curArtist = "";
			}
			if (curAlbum.toUpperCase().contains("<UNKNOWN>")) {
				curAlbum = "";
			}
			if (curTitle.toUpperCase().contains("<UNKNOWN>")) {
				curTitle = "";
			}
			// All three of title, album and artist must match exactly for the track to count as
			// playing.
			if (curTitle.equals(item.title) && curAlbum.equals(item.album)
					&& curArtist.equals(item.artistName)) {
				holder.title.setTextColor(WAApplication.instance
						.getResources().getColor(R.color.song_title_fg));
			} else {
				holder.title.setTextColor(WAApplication.instance
						.getResources().getColor(R.color.white));
			}
			
			// This station check sets the final title color for featured items, overwriting the
			// color chosen just above.
			if (isCurrentStation(item.stationName)) {
				holder.title.setTextColor(WAApplication.instance
						.getResources().getColor(R.color.song_title_fg));
			} else {
				holder.title.setTextColor(WAApplication.instance
						.getResources().getColor(R.color.white));
			}
		}

		// The listener is rebound on every bind, so a recycled cell reports its current position
		// rather than the one it first showed.
		if (holder.icon != null) {
			holder.icon.setOnClickListener(new AlbumClickListener(this,
					position));
		}
		return convertView;
	}

}

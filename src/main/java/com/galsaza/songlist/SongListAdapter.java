/*
 * Binds AlbumInfo entries to list rows and draws each row in one of three ways, chosen by mode. A
 * song row shows artist, duration and a now-playing highlight; an album or artist row shows a
 * caption built from info.flags. Rows are recycled through a SongViewHolder stored in the view
 * tag. Each bind installs a fresh SongItemClickListener, so taps reach itemClickListener with the
 * current position. Covers load through one ImageLoader2 that the constructor sizes.
 */
package com.galsaza.songlist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.BaseIconAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayStatus;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.utils.ViewStyler;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public final class SongListAdapter extends BaseIconAdapter {
	private Context context = null;
	/**
	 * Starts empty rather than null, but setItems may still store null, which getCount reports as
	 * zero rows.
	 */
	private List<AlbumInfo> items = new ArrayList<>();
	// 0: songs, 1: albums, 2: artists
	private int mode = 0;
	SongListHost host;
	/**
	 * Package-private so SongItemClickListener can read it at click time; when it is null, taps do
	 * nothing.
	 */
	SongClickCallback itemClickListener;

	private ImageLoader2 imageLoader;
	
	public SongListAdapter(Context pContext) {
		this.context = pContext;
		
		imageLoader = new ImageLoader2(pContext);
		Resources r = pContext.getResources();
		// The bottom_image_size dimension, truncated to whole pixels, is used as both width and
		// height of loaded covers.
		int size = (int) r.getDimension(R.dimen.bottom_image_size);
		imageLoader.setImageSize(size, size);
	}

	public ImageLoader2 getImageLoader() {
		return imageLoader;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setHost(SongListHost host) {
		this.host = host;
	}

	public void setItemClickListener(
			SongClickCallback itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setItems(List<AlbumInfo> items) {
		this.items = items;
	}

	public List<AlbumInfo> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as a boxed Integer, not the AlbumInfo; callers that need the
		// entry read it from getItems().
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SongViewHolder holder;

		// Only newly inflated rows look up their child views and get ViewStyler applied, so
		// styling runs once per view rather than on every bind.
		if (convertView == null) {
			holder = new SongViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_tfcard_info, null);

			holder.cover = (ImageView) convertView.findViewById(R.id.vsong_img);
			holder.duration = (TextView) convertView.findViewById(R.id.vsong_duration);
			holder.moreButton = (Button) 
					convertView.findViewById(R.id.vmore);
			holder.artist = (TextView) convertView
					.findViewById(R.id.vsong_singername);
			holder.title = (TextView) convertView
					.findViewById(R.id.vsong_name);
			holder.rootView = convertView;

			convertView.setTag(holder);
			ViewStyler.applyStyle((ViewGroup) convertView);
		} else {
			holder = (SongViewHolder) convertView.getTag();
		}

		// Reads the entry directly, so position must be below items.size().
		AlbumInfo info = items.get(position);

		// Any mode other than 0, 1 or 2 leaves the recycled row showing whatever it held before.
		if (mode == 0) {
			holder.cover.setVisibility(View.VISIBLE);
			holder.title.setText(info.title);
			holder.artist.setText(info.artist);
			if (holder.duration != null) {
				// Durations of zero or less, or exactly 1, show blank text; any other value is
				// divided by 1000 before formatting, so 245000 becomes 245.
				if (info.duration <= 0 || info.duration == 1) {
					holder.duration.setText("");
				} else {
					holder.duration.setText(ModelUtil.toTimeString(info.duration / 1000));
				}
			}
			imageLoader.displayImage(info.albumArtUri, holder.cover, R.drawable.global_images, null);
			// The more button is hidden but is still wired to a SongMoreClickListener for this
			// position.
			holder.moreButton.setVisibility(View.INVISIBLE);
			holder.moreButton.setEnabled(true);
			holder.moreButton.setBackgroundResource(R.drawable.select_icon_search_more);
			holder.moreButton.setOnClickListener(new SongMoreClickListener(this, position));
			
			// Highlights the title when title, album and artist all match the active device's
			// current track; with no active device, the colour the view already had stays.
			if(WAApplication.instance.activeDevice != null){
				PlayStatus status = WAApplication.instance.activeDevice.playStatus;
				if(status.albumInfo.title.equals(info.title) && status.albumInfo.album.equals(info.album) 
						&& status.albumInfo.artist.equals(info.artist)){
					holder.title.setTextColor(context.getResources().getColor(R.color.song_title_fg));
				}else{
					holder.title.setTextColor(context.getResources().getColor(R.color.white));
				}
			}
		} else if (mode == 1) {
			holder.cover.setVisibility(View.VISIBLE);
			holder.title.setText(info.album);
			holder.title.setTextColor(context.getResources().getColor(R.color.white));
			// Album and artist rows show the downloaded_003 string, a space, then info.flags; a
			// flags value of 12 yields that string followed by " 12".
			holder.artist.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_downloaded_003) + " " + info.flags);
			if (holder.duration != null) {
				holder.duration.setText("");
			}
			imageLoader.displayImage(info.albumArtUri, holder.cover, R.drawable.global_images, null);
			holder.moreButton.setVisibility(View.INVISIBLE);
			// Disabled here, unlike in song mode, and this branch sets no click listener on it.
			holder.moreButton.setEnabled(false);
			holder.moreButton.setBackgroundResource(R.drawable.select_icon_menu_local_more);
		} else if (mode == 2) {
			holder.cover.setVisibility(View.VISIBLE);
			holder.title.setText(info.artist);
			holder.artist.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_downloaded_003) + " " + info.flags);
			holder.title.setTextColor(context.getResources().getColor(R.color.white));
			if (holder.duration != null) {
				holder.duration.setText("");
			}
			imageLoader.displayImage(info.albumArtUri, holder.cover, R.drawable.global_images, null);
			holder.moreButton.setVisibility(View.INVISIBLE);
			holder.moreButton.setEnabled(false);
			holder.moreButton.setBackgroundResource(R.drawable.select_icon_menu_local_more);
		}

		// A new listener per bind replaces the one from the row's previous position, so a recycled
		// view reports the position it now shows.
		holder.rootView.setOnClickListener(new SongItemClickListener(this, position));

		return convertView;
	}
}

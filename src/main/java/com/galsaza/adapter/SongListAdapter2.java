/*
 * Binds a song list to rows of one layout in two display modes: mode 0 shows songs with duration,
 * an HQ marker and an active more button, and mode 1 shows albums with a cover and a disabled
 * button. Because each mode resets the views the other one changes, recycled rows can switch
 * modes. The constructor sizes the image loader from a dimension resource before any row loads a
 * cover.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayStatus;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.utils.ViewStyler;

import java.util.ArrayList;
import java.util.List;

public final class SongListAdapter2 extends BaseIconAdapter {
	Context context;
	private ImageLoader2 imageLoader;

	List<AlbumInfo> songs = new ArrayList<AlbumInfo>();

	OnSelectListener songCallback;
	OnListChangeListener moreCallback;
	/**
	 * Only 0 and 1 bind content; for any other value a row keeps what it was inflated or last
	 * bound with, and only its click listener is updated.
	 */
	int displayMode = 0;

	public List<AlbumInfo> getSongs() {
		return songs;
	}

	public void setDisplayMode(int mode) {
		displayMode = mode;
	}

	public void setSongCallback(OnSelectListener callback) {
		songCallback = callback;
	}

	public void setMoreCallback(OnListChangeListener callback) {
		moreCallback = callback;
	}

	public void setSongs(List<AlbumInfo> songs) {
		this.songs = songs;
	}

	public SongListAdapter2(Context context) {
		super();
		this.context = context;
		imageLoader = new ImageLoader2(context);
		// Covers are requested at a square size taken from the bottom_image_size dimension.
		int iconSize = (int) context.getResources().getDimension(
				R.dimen.bottom_image_size);
		imageLoader.setImageSize(iconSize, iconSize);
	}

	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		ItemViewHolder holder = null;
		// A new row caches its views in a holder kept as its tag; a recycled row reads that holder
		// back.
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			View itemRoot = inflater.inflate(R.layout.item_msc_search_ttpod,
					null);

			holder.icon = (ImageView) itemRoot.findViewById(R.id.vsong_img);
			holder.button = (Button) itemRoot.findViewById(R.id.vmore);
			holder.subtitle = (TextView) itemRoot
					.findViewById(R.id.vsong_singername);
			holder.title = (TextView) itemRoot.findViewById(R.id.vsong_name);
			holder.duration = (TextView) itemRoot
					.findViewById(R.id.vsong_duration);
			holder.root = itemRoot;
			itemRoot.setTag(holder);
			ViewStyler.applyStyle((ViewGroup)itemRoot);
			convertView = itemRoot;
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		AlbumInfo song = songs.get(position);

		if (this.displayMode == 0) {
			holder.icon.setVisibility(View.GONE);

			holder.title.setText(song.title);
			// Joins the two fields with a hyphen, e.g. artist "A" and album "B" give "A-B".
			holder.subtitle.setText(song.artist + "-" + song.album);

			// Values of 128 or more add the HQ icon, e.g. 128 does and 127 does not; otherwise any
			// icon left by a recycled row is cleared.
			if (holder.title != null && song.trackIndex >= 128) {
				Drawable drawable = this.context.getResources()
						.getDrawable(R.drawable.icon_music_hq);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				holder.title.setCompoundDrawables(null, null, drawable,
						null);
			} else {
				holder.title.setCompoundDrawables(null, null, null, null);
			}

			if (holder.duration != null) {
				long duration = song.duration;
				String time = org.teleal.cling.model.c_2.a(duration / 1000);
				holder.duration.setText(time);
			}

			holder.button.setEnabled(true);
			holder.button
					.setBackgroundResource(R.drawable.select_icon_search_more);
			;
			// The listener gets this adapter and the position bound now.
			holder.button
					.setOnClickListener(new CallbackClickListener(this, position));

			// With an active device, the title is highlighted when its title, album and artist all
			// match the device's current track, and set to white otherwise.
			if (WAApplication.instance.activeDevice != null) {
				PlayStatus status = WAApplication.instance.activeDevice.playStatus;
				AlbumInfo current = status.albumInfo;

				if (current.title.equals(song.title)
						&& current.album.equals(song.album)
						&& current.artist.equals(song.artist)) {
					holder.title
							.setTextColor(context.getResources().getColor(
									R.color.song_title_fg));
				} else {
					holder.title.setTextColor(context.getResources().getColor(
							R.color.white));
				}
			}
		} else if (this.displayMode == 1) {
			// Album mode clears the drawable, color and duration that a song-mode bind may have
			// left on the recycled row.
			holder.icon.setVisibility(View.VISIBLE);
			holder.title.setText(song.album);
			holder.title.setCompoundDrawables(null, null, null, null);
			holder.title.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.subtitle.setText(song.artist + " " + song.publishTime);
			if (holder.duration != null) {
				holder.duration.setText("");
			}

			imageLoader.displayImage(song.albumArtUri, holder.icon,
					R.drawable.global_images, null);

			holder.button.setEnabled(false);
			holder.button
					.setBackgroundResource(R.drawable.select_icon_menu_local_more);
			;
		}

		// The row listener is replaced on every bind so it carries the current position.
		holder.root.setOnClickListener(new PositionClickListener(this, position));

		return convertView;
	}

}

/*
 * Binds TidalItem tracks to rows with a title, grey artist text, a duration, an optional cover and
 * a visible more button. The title is highlighted when it matches the active device's current
 * track by title, album and artist. Taps on the more button reach listener through a
 * TrackClickListener, which carries the row position and the full tracks list.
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayStatus;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public final class TidalTrackAdapter extends AbstractImageAdapter {
	private Context context	=	null;
	/**
	 * Set to -1 in both the initialiser and the constructor, which makes getCount return the full
	 * list size; any other value caps the count at 10.
	 */
	private int maxCount = -1;
	private boolean showCover = false;
	/**
	 * Package-private so TrackClickListener can hand the whole list to the callback.
	 */
	List<TidalItem> tracks = new ArrayList<TidalItem>();
	TrackClickCallback listener;

	public TidalTrackAdapter(Context pContext) {
		this.context = pContext;
		maxCount = -1;
	}
	
	public void setListener(TrackClickCallback listener) {
		this.listener = listener;
	}

	public void setTracks(List<TidalItem> tracks) {
		this.tracks = tracks;
	}

	public List<TidalItem> getTracks() {
		return tracks;
	}

	public void setShowCover(boolean showCover) {
		this.showCover = showCover;
	}

	@Override
	public int getCount() {
		if (maxCount == -1)
			return (tracks == null) ? 0 : tracks.size();
		else
			return (tracks == null) ? 0 : (tracks.size() >= 10 ? 10 : tracks.size());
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
		
		// The number column is hidden on every bind, although its text is still set below.
		holder.number.setVisibility(View.GONE);
		
		// Re-applied on every bind, so a change made through setShowCover reaches recycled rows.
		if (showCover)
			holder.cover.setVisibility(View.VISIBLE);
		else
			holder.cover.setVisibility(View.GONE);
		
		TidalItem item = tracks.get(position);
		
		holder.moreButton.setVisibility(View.VISIBLE);

		holder.number.setText(""+(position+1));
		holder.title.setText(item.title);
		holder.artist.setTextColor(Color.GRAY);
		holder.artist.setText(item.artist);
		// The duration goes to toTimeString without the division by 1000 that SongListAdapter
		// applies.
		holder.duration.setText(ModelUtil.toTimeString(item.duration));
		// Covers load only when they are shown and an image loader has been set.
		if (showCover && imageLoader != null)
			imageLoader.displayImage(item.albumArtUri, holder.cover, R.drawable.sourcemanage_tidalhome_013, null);

		// With no active device, the title colour is not set here, so it keeps the colour the view
		// already had.
		if (WAApplication.instance.activeDevice != null) {
			PlayStatus playStatus = WAApplication.instance.activeDevice.playStatus;
			if (playStatus.albumInfo.title.equals(item.title) &&
					playStatus.albumInfo.album.equals(item.album) &&
					playStatus.albumInfo.artist.equals(item.artist))
				holder.title.setTextColor(context.getResources().getColor(R.color.song_title_fg));
			else
				holder.title.setTextColor(context.getResources().getColor(R.color.white));
		}
		// A fresh listener on each bind keeps a recycled row's button tied to its current
		// position.
		holder.moreButton.setOnClickListener(new TrackClickListener(this, position));
		
		return convertView;
	}

}

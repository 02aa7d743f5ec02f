/*
 * Lists the playing queue as rows of title, an artist-album line and duration. It highlights the
 * row whose track matches what the active device reports as playing. Row taps go through
 * QueueItemClickListener to the registered OnQueueItemSelectedListener, carrying the bound
 * position.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayStatus;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.utils.ViewStyler;

import org.teleal.cling.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

public final class PlayingQueueAdapter extends BaseIconAdapter
{
	List<AlbumInfo> items;
	Context context;
	Handler handler;
	OnQueueItemSelectedListener itemClickListener;
	
	/**
	 * Compares trimmed URIs so surrounding whitespace does not prevent a match. With no match it
	 * returns 0, the same as a match on the first row.
	 */
	public int indexOfItem(String url)
	{
		for (int i=0; i<items.size(); i++)
		{
			AlbumInfo info = items.get(i);
			if (info.playUri.trim().equals(url.trim()))
				return i;
		}
		
		return 0;
	}
	
	public List<AlbumInfo> getItems()
	{
		return items;
	}
	
	public void setItemClickListener(OnQueueItemSelectedListener listener)
	{
		this.itemClickListener = listener;
	}

	public PlayingQueueAdapter(Context context)
	{
		items = new ArrayList<AlbumInfo>();
		this.context = context;
		this.handler = new Handler();
	}
	
	/**
	 * Replaces the list without requesting a redraw. A null list makes getCount report zero.
	 */
	public void setItems(List<AlbumInfo> items)
	{
		this.items = items;
	}
	
	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		QueueViewHolder holder = null;
		if (convertView == null)
		{
			holder = new QueueViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_current_playing_queue, null);
			holder.rootView = convertView;
			holder.titleView = (TextView) convertView.findViewById(R.id.vsong_name);
			holder.artistView = (TextView) convertView.findViewById(R.id.vsinger_name);
			holder.durationView = (TextView) convertView.findViewById(R.id.vduration);
			// Styling runs only when a row is first inflated; recycled rows keep the style already
			// applied.
			ViewStyler.applyStyle((ViewGroup)convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (QueueViewHolder) convertView.getTag();
		}
		
		AlbumInfo info = items.get(position);
		
		holder.titleView.setText(info.title);
		String artist = info.artist;
		// This particular artist value, matched ignoring case, is shown as a localized title when
		// DeviceInfo.isChinese() returns true.
		if (artist.equalsIgnoreCase("tunein") && DeviceInfo.isChinese())
		{
			artist = context.getString(R.string.title_tune);
		}
		holder.artistView.setText(artist + "-" + info.album);
		// Durations of 0 or 1 show blank. Others are divided by 1000 before formatting, so 245000
		// becomes 245.
		if (info.duration == 0 || info.duration == 1)
			holder.durationView.setText("");
		else
		{
			holder.durationView.setText(ModelUtil.toTimeString(info.duration / 1000));
		}
		
		if (WAApplication.instance.activeDevice != null)
		{
			PlayStatus playStatus = WAApplication.instance.activeDevice.playStatus;
			AlbumInfo album = playStatus.albumInfo;
			// The match uses the row's original artist, not the localized one shown. With no
			// active device, the title keeps whatever colour the recycled row already had.
			if ((album.title.equals(info.title) && album.album.equals(info.album) && album.artist.equals(info.artist)))
			{
				holder.titleView.setTextColor(context.getResources().getColor(R.color.song_title_fg));
			}
			else
			{
				holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
			}
		}
		
		holder.rootView.setOnClickListener(new QueueItemClickListener(this, position));
		
		return convertView;
	}
}

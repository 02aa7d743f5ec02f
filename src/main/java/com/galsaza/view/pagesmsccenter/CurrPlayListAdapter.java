/*
 * Binds the activity's songList to rows of the current play queue. Each row shows the title,
 * artist-album and duration, wires a delete button to its own position, and highlights the song
 * that matches the active device's current album info. getItem and getItemId both return the
 * position itself rather than the song.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayStatus;
import com.galsaza.utils.ViewStyler;

import org.teleal.cling.model.c_2;

////当前播放列表
final class CurrPlayListAdapter extends BaseAdapter {
	final CurrPlayListActivity activity;

	CurrPlayListAdapter(CurrPlayListActivity paramCurrPlayListActivity) {
		this.activity = paramCurrPlayListActivity;
	}

	@Override
	public final int getCount() {
		return this.activity.songList.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return paramInt;
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		// Recycled rows are reused, so every text field is set again on each bind.
		if (paramView == null)
			paramView = LayoutInflater.from(this.activity)
					.inflate(R.layout.item_current_playing_queue, null);
		TextView localTextView1 = (TextView) paramView
				.findViewById(R.id.vsong_name);
		TextView localTextView2 = (TextView) paramView
				.findViewById(R.id.vsinger_name);
		TextView localTextView3 = (TextView) paramView
				.findViewById(R.id.vduration);
		ImageView localImageView1 = (ImageView) paramView
				.findViewById(R.id.vimg_del);
		localImageView1.setImageResource(R.drawable.select_icon_search_del_history);
		ViewStyler.applyStyle((ViewGroup) paramView);
		boolean playFlag=false;
		AlbumInfo localAlbumInfo = (AlbumInfo) this.activity.songList.get(paramInt);
		localTextView1.setText(localAlbumInfo.title);
		localTextView2.setText(localAlbumInfo.artist + "-" + localAlbumInfo.album);
		// Durations of 0 or 1 show as blank. Otherwise milliseconds are turned into seconds before
		// being passed to c_2.a; for example, 215000 gives 215.
		if ((localAlbumInfo.duration == 0L) || (localAlbumInfo.duration == 1L))
			localTextView3.setText("");
		else
			localTextView3
					.setText(c_2.a(localAlbumInfo.duration / 1000L));
		// A new listener on each bind captures this row's position, so a recycled view never
		// deletes the song of the row it showed before.
		DeleteClickListener localDeleteClickListener = new DeleteClickListener(
				this, paramInt);
		localImageView1.setOnClickListener(localDeleteClickListener);
		if (WAApplication.instance.activeDevice==null) {
			return paramView;
		}
		PlayStatus localObject1=WAApplication.instance.activeDevice.playStatus;
		String str1 = ((PlayStatus) localObject1).albumInfo.artist;
		String str2 = ((PlayStatus)localObject1).albumInfo.album;
		// A row counts as playing only when its title, album and artist all equal the device's
		// current track. That row gets song_title_fg, and every other row is set back to white.
		playFlag=((PlayStatus)localObject1).albumInfo.title.equals(localAlbumInfo.title)
				&&str2.equals(localAlbumInfo.album) && str1.equals(localAlbumInfo.artist);
		if (!playFlag)
			localTextView1.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
		else
			localTextView1.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
		return paramView;
	}
}

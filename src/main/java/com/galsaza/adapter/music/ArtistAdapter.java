/*
 * Binds AlbumInfo entries to local-music rows whose look depends on the current tab. The tab picks
 * which fields fill the title and subtitle, whether a letter heads the row and whether the more
 * button shows. Neither setData nor the tab setters refresh the view, so callers follow them with
 * notifyDataSetChanged. Pictures come through the inherited loader, which this class never creates
 * itself.
 */
package com.galsaza.adapter.music;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.adapter.MoreClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model2.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's music list, by tab: 0 songs, 1 singers, 2 albums (these three A-Z indexed by the
 * entries' sort letters), 3 folders. A row tap goes to the item click callback, the row's more
 * button to the more callback, both with the position and the whole list.
 */
public final class ArtistAdapter extends AbstractImageAdapter {

	private final FragmentActivity activity;
	private List<AlbumInfo> data = new ArrayList<AlbumInfo>();
	private int tab = 0;
	private ItemClickCallback itemClickListener;
	private MoreClickCallback moreListener;

	public ArtistAdapter(FragmentActivity activity) {
		this.activity = activity;
	}

	public List<AlbumInfo> getData() {
		return data;
	}

	/** null empties the list. */
	public void setData(List<AlbumInfo> data) {
		// Replaces the list without refreshing the list view.
		this.data = data == null ? new ArrayList<AlbumInfo>() : data;
	}

	/** Empties the list and shows the given tab. */
	public void clear(int tab) {
		// The old tab's entries are dropped, so none of them is drawn with the new tab's field
		// layout when the list redraws.
		this.tab = tab;
		this.data = new ArrayList<AlbumInfo>();
	}

	public void setTabIndex(int tab) {
		this.tab = tab;
	}

	public void setItemClickListener(ItemClickCallback listener) {
		this.itemClickListener = listener;
	}

	public void setMoreListener(MoreClickCallback listener) {
		this.moreListener = listener;
	}

	/** The first row listed under the letter, or -1. */
	public int getPositionForSection(char letter) {
		// Linear scan that compares only the first character of each sort letter, ignoring case.
		// With sort letters A, A, B, searching 'b' returns 2. The first match wins, so the result
		// is a section's start only when data is sorted by sort letter.
		for (int i = 0; i < data.size(); i++) {
			String s = data.get(i).getSortLetter();
			if (s != null && s.length() > 0 && Character.toUpperCase(s.charAt(0)) == Character.toUpperCase(letter)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_local_music, null);
		}
		TextView letterView = (TextView) convertView.findViewById(R.id.catalog);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.vicon);
		TextView titleView = (TextView) convertView.findViewById(R.id.vtitle);
		TextView subView = (TextView) convertView.findViewById(R.id.vsubtitle);
		View moreView = convertView.findViewById(R.id.vmore);

		AlbumInfo item = data.get(position);
		String letter = item.getSortLetter();
		// On tabs 0 to 2 a letter heads the first row of each run of equal sort letters: letters
		// A, A, B put headers at rows 0 and 2. The comparison here uses case-sensitive equals,
		// unlike getPositionForSection.
		boolean firstOfSection = tab < 3 && letter != null && letter.length() > 0
				&& (position == 0 || !letter.equals(data.get(position - 1).getSortLetter()));
		letterView.setVisibility(firstOfSection ? View.VISIBLE : View.GONE);
		letterView.setText(letter);

		// Only the songs tab offers the more action.
		moreView.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
		if (tab == 1) {
			titleView.setText(item.artist);
			// A track count of zero leaves the subtitle blank instead of showing 0.
			subView.setText(item.trackCount > 0 ? String.valueOf(item.trackCount) : "");
		} else if (tab == 2) {
			titleView.setText(item.album);
			subView.setText(item.artist);
		} else if (tab == 3 && item instanceof PlayerInfo) {
			titleView.setText(((PlayerInfo) item).album2);
			subView.setText(((PlayerInfo) item).duration2 + "  " + ((PlayerInfo) item).title3);
		} else {
			titleView.setText(item.title);
			subView.setText(item.artist);
		}

		// With no loader set, or while scrolling, the placeholder keeps a recycled row from
		// showing another entry's picture.
		if (imageLoader != null && !scrolling) {
			imageLoader.displayImage(item, iconView, R.drawable.global_images, null);
		} else {
			iconView.setImageResource(R.drawable.global_images);
		}

		// The position is fixed at bind time, but data is read when the row is tapped, so
		// callbacks get the list as it is then. Listeners are replaced on every bind because views
		// are recycled.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(position, data);
				}
			}
		});
		moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (moreListener != null) {
					moreListener.onMoreClick(position, data);
				}
			}
		});
		return convertView;
	}
}

/*
 * Binds AlbumInfo tracks into rows, loading each cover through the inherited loader when the list
 * is at rest and a loader has been set. Each bind also reads the application's active device to
 * mark the track that is playing. A row tap sends its position to the item listener; the more
 * button sends the position and the current list.
 */
package com.galsaza.adapter.ximalaya;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Track rows of a Ximalaya album: cover (vicon), title, announcer and a more button. The playing
 * track's title is highlighted. While scrolling, rows skip their covers (the page loads them).
 */
public final class TrackListAdapter extends AbstractImageAdapter {

	private final FragmentActivity activity;
	private List<AlbumInfo> data = new ArrayList<>();
	private TrackItemListener itemListener;
	private TrackPageDataListener moreListener;

	public TrackListAdapter(FragmentActivity activity) {
		this.activity = activity;
	}

	public List<AlbumInfo> getData() {
		return data;
	}

	public void setData(List<AlbumInfo> data) {
		// null becomes an empty list; the list view is not refreshed here.
		this.data = data == null ? new ArrayList<AlbumInfo>() : data;
	}

	public void setOnItemClickListener(TrackItemListener listener) {
		itemListener = listener;
	}

	public void setOnMoreClickListener(TrackPageDataListener listener) {
		moreListener = listener;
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
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_xmly_track, null);
		}
		AlbumInfo track = data.get(position);
		ImageView icon = (ImageView) view.findViewById(R.id.vicon);
		TextView title = (TextView) view.findViewById(R.id.vtitle);
		title.setText(track.title);
		((TextView) view.findViewById(R.id.vdescription)).setText(track.artist);
		// The placeholder goes in first, so a recycled row does not keep the previous track's
		// cover while the new one loads or when loading is skipped.
		icon.setImageResource(R.drawable.global_images);
		if (!isScrolling() && imageLoader != null) {
			imageLoader.displayImage(track, icon, R.drawable.global_images, null);
		}
		// With no active device or no play status, no row is highlighted.
		PlayStatus status = WAApplication.instance.activeDevice == null ? null
				: WAApplication.instance.activeDevice.playStatus;
		// Title and album must both match: two tracks with the same title in different albums are
		// told apart. The highlight refreshes only when the row rebinds.
		boolean playing = status != null && status.albumInfo != null && track.title.equals(status.albumInfo.title)
				&& track.album.equals(status.albumInfo.album);
		title.setTextColor(activity.getResources().getColor(playing ? R.color.song_title_fg : R.color.white));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
					itemListener.onItemClick(position);
				}
			}
		});
		((Button) view.findViewById(R.id.vmore)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (moreListener != null) {
					// data is read at tap time, so the listener gets the list as it is then.
					moreListener.onMoreClick(position, data);
				}
			}
		});
		return view;
	}
}

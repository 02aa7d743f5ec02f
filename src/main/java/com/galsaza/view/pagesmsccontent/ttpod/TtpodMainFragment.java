/*
 * Lists the TTPod charts and then the radio channels in one list, and opens the tapped row as a
 * new page. initData asks MusicApi for the categories; their callback appends them and only then
 * asks for the channel list, whose callback appends the channels, so the charts always come first.
 * rows and the ArrayAdapter are filled together through addRow, so a list position is also an
 * index into rows. Both lists are kept on the instance, so coming back to the page neither reloads
 * nor duplicates them.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.douban.list.ChannelInfo;
import com.galsaza.model.douban.list.DoubanListEntry;
import com.galsaza.model.douban.list.DoubanPlaylist;
import com.galsaza.model.douban.list.DoubanSongList;
import com.galsaza.model.douban.song.DoubanCategory;
import com.galsaza.onlinemusic.CategoryListCallback;
import com.galsaza.onlinemusic.ChannelListCallback;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.banner.ttpod.TtpodFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The left menu's TTPod page: the charts (MusicApi categories) above the radio channels. A chart
 * opens its ranked songs in TtpodFragment, a channel its songs in TtpodContentFragment.
 */
public final class TtpodMainFragment extends MusicPagerFragment implements CategoryListCallback, ChannelListCallback {

	/**
	 * Holds DoubanCategory and DoubanPlaylist objects in display order, parallel to the adapter's
	 * titles.
	 */
	final List<Object> rows = new ArrayList<Object>();
	ArrayAdapter<String> adapter;
	Button backButton;

	@Override
	protected int getLayoutId() {
		return R.layout.frag_ttpod_main;
	}

	@Override
	public void initViews() {
		backButton = (Button) rootView.findViewById(R.id.vback);
		((TextView) rootView.findViewById(R.id.vtitle)).setText(getString(R.string.title_ttpod));
		listView = (ListView) rootView.findViewById(R.id.vlist);
		// The rows outlive the view (back from a chart), so their adapter is kept with them.
		adapter = adapter != null ? adapter : new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
	}

	@Override
	public void bindListeners() {
		bindBackClick(backButton);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has no header row, so the position indexes rows directly.
				open(rows.get(position));
			}
		});
	}

	@Override
	public void initData() {
		// An empty rows list means nothing has loaded yet; otherwise the rows from an earlier
		// visit are reused.
		if (rows.isEmpty()) {
			MusicApi.loadCategories(this);
		}
	}

	/**
	 * Any row that is not a DoubanCategory is cast to DoubanPlaylist.
	 */
	void open(Object row) {
		if (row instanceof DoubanCategory) {
			DoubanCategory category = (DoubanCategory) row;
			TtpodFragment chart = new TtpodFragment();
			chart.setChannelId(category.id);
			// The category's bigPicUrl is handed over as the search key.
			chart.setSearchKey(category.bigPicUrl);
			chart.setTitle(category.title);
			FragmentNavigator.showFragment(getActivity(), R.id.vfrag, chart, true);
		} else {
			DoubanPlaylist playlist = (DoubanPlaylist) row;
			// The playlist is copied into a fresh ChannelInfo, with its parentName as the tag.
			ChannelInfo channel = new ChannelInfo();
			channel.id = playlist.id;
			channel.name = playlist.name;
			channel.imageUrl = playlist.largePicUrl;
			channel.tag = playlist.parentName;
			TtpodContentFragment page = new TtpodContentFragment();
			page.setChannel(channel);
			FragmentNavigator.showFragment(getActivity(), R.id.vfrag, page, true);
		}
	}

	void addRow(Object row, String title) {
		// Both adds must stay together; a row added without its title would shift every later tap
		// onto the wrong row.
		rows.add(row);
		adapter.add(title);
	}

	/** The charts arrived; the channels are asked for next. */
	public void onSuccess(List<DoubanCategory> categories) {
		if (categories != null) {
			for (DoubanCategory category : categories) {
				addRow(category, category.title);
			}
		}
		// The channels are requested even when categories is null, so a missing chart list still
		// lets them load.
		MusicApi.loadChannelList(this);
	}

	public void onSuccess(DoubanSongList channels) {
		if (channels != null) {
			for (DoubanListEntry entry : channels.entries) {
				addRow(entry, ((DoubanPlaylist) entry).name);
			}
		}
	}

	/**
	 * When the charts are already shown, a failed channel load leaves them in place and keeps the
	 * empty view hidden.
	 */
	public void onFailure() {
		if (rows.isEmpty()) {
			setEmptyVisible(true);
		}
	}
}

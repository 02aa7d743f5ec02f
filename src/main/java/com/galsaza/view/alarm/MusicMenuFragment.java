/*
 * Lists the music sources an alarm can play: a fixed favourites row followed by one row per song
 * sheet from MusicApi.loadNewSongLists. The fragment is the SongListCallback for that request, and
 * buildMenu fills menuAdapter whether the request succeeds or fails. Row taps go to
 * MusicMenuItemClickListener, which writes url and sourceId here and loads songs through
 * loadCallback. MusicMenuLoadCallback then reads those two fields when it builds its result.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.douban.sheet.DoubanSongSheet;
import com.galsaza.model.online.douban.ChannelItem;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.onlinemusic.PagedSongsCallback;
import com.galsaza.onlinemusic.SongListCallback;
import com.galsaza.view.alarm.adapter.ItemListAdapter;

import org.teleal.cling.support.source.check.a_2;

import java.util.ArrayList;
import java.util.List;

public final class MusicMenuFragment extends Fragment implements
		SongListCallback {

	private View rootView;
	private ListView menuListView;
	private Button backButton;

	private List<ChannelItem> menuItems;

	ItemListAdapter<ChannelItem> menuAdapter;

	/**
	 * Written by MusicMenuItemClickListener for the chosen channel and read by
	 * MusicMenuLoadCallback; both stay empty until a channel is picked.
	 */
	String url = "";
	String sourceId = "";

	/**
	 * One callback instance is shared by every song load started from this menu.
	 */
	PagedSongsCallback loadCallback = new MusicMenuLoadCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is reused across onCreateView calls and detached from any previous
		// parent first.
		if (this.rootView == null)
			this.rootView = inflater.inflate(R.layout.frag_alarm_music_menu,
					container, false);
		else {
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if (parent != null) {
				parent.removeView(this.rootView);
			}
		}

		this.backButton = ((Button) this.rootView.findViewById(R.id.vback));
		this.menuListView = ((ListView) this.rootView
				.findViewById(R.id.frg_ttmusic_listview));

		menuAdapter = new MusicMenuAdapter(this, getActivity());

		// The list is filled only in buildMenu, after this request answers through onSuccess or
		// onFailure.
		MusicApi.loadNewSongLists(this);

		this.rootView.setOnTouchListener(new MusicMenuTouchListener(this));

		this.backButton.setOnClickListener(new PopBackClickListener(this));
		this.menuListView.setOnItemClickListener(new MusicMenuItemClickListener(
				this));
		return this.rootView;
	}

	/**
	 * Replaces menuItems with the fixed rows followed by the given channels, so even an empty
	 * channel list leaves the favourites row.
	 */
	private void buildMenu(List<ChannelItem> items) {
		this.menuItems = new ArrayList<ChannelItem>();
		// The adapter is attached here rather than in onCreateView, so the list has no adapter
		// until a result has come.
		this.menuListView.setAdapter(menuAdapter);
		
		List<ChannelItem> specialItems = new ArrayList<ChannelItem>();
		{
			ChannelItem myFavourite = new ChannelItem();
			myFavourite.title = WAApplication.instance
					.getString(R.string.title_favourite);
			// MusicMenuItemClickListener matches these sourceKey values to choose its branch.
			myFavourite.sourceKey = "MyFavouriteQueue";
	
			ChannelItem myDouban = new ChannelItem();
			myDouban.title = WAApplication.instance
					.getString(R.string.title_douban);
			myDouban.sourceKey = "Douban";
	
			ChannelItem allSongs = new ChannelItem();
			allSongs.title = WAApplication.instance
					.getString(R.string.my_music_allsongs);
			allSongs.sourceKey = a_2.b;
			
			specialItems.add(myFavourite);
		}
		this.menuItems.addAll(specialItems);
		
		this.menuItems.addAll(items);
		menuAdapter.setItems(this.menuItems);
		menuAdapter.notifyDataSetChanged();
	}

	// Shows only the part of the title before the first dash
	static String displayName(ChannelItem channelItem) {
		String displayText = channelItem.title;
		try {
			// "Top 20 - weekly" gives "Top 20". A title made only of dashes splits into an empty
			// array, so the index throws and the catch keeps the whole title.
			if (displayText.contains("-")) {
				displayText = displayText.split("-")[0];
			}
		} catch (Exception e) {
		}
		return displayText.trim();
	}


	@Override
	public void onSuccess(List<DoubanSongSheet> sheets) {
		// A null result leaves the menu unbuilt. Each song sheet becomes a channel row.
		if (sheets != null) {
			List<ChannelItem> items = new ArrayList<ChannelItem>();
			for (DoubanSongSheet sheet : sheets) {
				ChannelItem item = new ChannelItem();
				item.title = sheet.title;
				item.channelId = sheet.id;
				items.add(item);
			}
			buildMenu(items);
		}
	}

	@Override
	public void onFailure() {
		// A failed load still builds the menu, which leaves just the fixed favourites row.
		buildMenu(new ArrayList<ChannelItem>());
	}

}

/*
 * Reads the recently played songs from LastPlayedDao on every resume and shows them through a
 * SearchResultAdapter3, which reports row taps and more taps back to this fragment. A row tap
 * replaces the player queue with a copy of the list, starting at that row. The more tap fills the
 * inherited song-option sheet, and the manage button hands a copy of the list to
 * TabMusicRecentlyMgtActivity.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SearchItemCallback2;
import com.galsaza.adapter.SearchMoreCallback2;
import com.galsaza.adapter.SearchResultAdapter3;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.LastPlayedDao;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The songs played last (tb_last_played, newest first): a tap plays the list from that song, the
 * more button opens the song options; in recent mode the title bar's button opens the batch tool.
 */
public final class RecentlyPlayedFragment extends FavoriteBaseFragment
		implements SearchItemCallback2, SearchMoreCallback2, View.OnClickListener {

	/**
	 * This is read in onCreateView, so setTitle must come before the view is built; the empty
	 * default keeps toUpperCase from failing if setTitle is never called.
	 */
	private String title = "";
	/**
	 * This is also read in onCreateView, so calling enableRecentMode after that does not change
	 * the current view.
	 */
	private boolean recentMode = false;
	private SearchResultAdapter3 adapter;
	List<AlbumInfo> songs = new ArrayList<AlbumInfo>();
	/**
	 * Created without a looper argument, so it posts to the looper of the thread that constructs
	 * the fragment.
	 */
	final Handler handler = new Handler();

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void enableRecentMode() {
		recentMode = true;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_recently_played, null);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		listView = (android.widget.ListView) rootView.findViewById(R.id.vlist);
		((TextView) rootView.findViewById(R.id.vtitle)).setText(title.toUpperCase());
		rootView.findViewById(R.id.vback).setOnClickListener(this);
		View manage = rootView.findViewById(R.id.vmore);
		// INVISIBLE rather than GONE keeps the button's space, so the title bar lays out the same
		// in both modes.
		manage.setVisibility(recentMode ? View.VISIBLE : View.INVISIBLE);
		manage.setOnClickListener(this);
		adapter = new SearchResultAdapter3(getActivity());
		adapter.setItemCallback(this);
		adapter.setMoreCallback(this);
		listView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		songs = new LastPlayedDao().getRecentlyPlayed();
		adapter.setSongs(songs);
		adapter.notifyDataSetChanged();
		// The update is posted, so it runs after onResume returns rather than inside it.
		handler.post(new EmptyStateUpdater(this));
	}

	@Override
	public final void onClick(View v) {
		// Only vback and vmore are wired to this listener, so every other id is treated as back.
		if (v.getId() == R.id.vmore) {
			Intent intent = new Intent(getActivity(), TabMusicRecentlyMgtActivity.class);
			// A copy is sent, so the batch tool never changes this page's list; recently_key goes
			// with it as 0.
			intent.putExtra("recently_list", (Serializable) new ArrayList<AlbumInfo>(songs));
			intent.putExtra("recently_key", 0);
			startActivity(intent);
		} else if (getActivity() != null) {
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public final void onItemSelected(int position) {
		org.teleal.cling.support.c.a.a.d.a_2 queueInfo = new org.teleal.cling.support.c.a.a.d.a_2();
		queueInfo.b = "MyFavouriteQueue";
		queueInfo.c = "MyFavouriteQueue";
		queueInfo.d = "";
		queueInfo.j = false;
		// The queue gets a copy taken at tap time, so a later reload of songs does not change what
		// plays.
		DlnaQueueHelper.replaceQueue(queueInfo, new ArrayList<AlbumInfo>(songs), position);
		if (getActivity() instanceof MusicContentPagersActivity) {
			BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity) getActivity(), true);
		}
	}

	@Override
	public final void onMoreSelected(int position, List<AlbumInfo> list) {
		showSongList(list, position);
		// Unlike on the detail page, option 0 is always off here.
		setOption0Enabled(false);
		updateFavoriteOption();
		enableOption4();
		AlbumInfo song = list.get(position);
		setOption6Enabled(song.artist != null && song.artist.trim().length() > 0);
		setOption7Enabled(song.album != null && song.album.trim().length() > 0);
		showOptions(listView);
	}
}

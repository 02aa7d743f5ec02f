/*
 * Maps my-music bar events to pages pushed into R.id.vfrag of the owner's activity. Search opens
 * LocalMusicFragment, a last-played item opens UsbFolderFragment with the owner's USB tracks,
 * accounts opens FolderListFragment, an account item opens RecentlyPlayedDetailFragment for that
 * title, and last-played opens RecentlyPlayedFragment in recent mode. Genres does nothing.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.support.v4.app.Fragment;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.MyMusicActionListener;
import com.galsaza.model.MyMusicItem;
import com.galsaza.model.MyMusicItemType;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.mymusic.localmusic.LocalMusicFragment;

/**
 * Opens the page of a tapped my music bar: the phone's music, the USB disk, the playlists, one
 * playlist, or the recently played songs. No page browses the UPnP servers: that bar only counts them.
 */
final class BarsActionListener implements MyMusicActionListener {
	final MusicBarsFragment owner;

	BarsActionListener(MusicBarsFragment owner) {
		this.owner = owner;
	}

	private void open(Fragment page) {
		// A detached owner has no activity, so the tap is dropped instead of navigating.
		if (owner.getActivity() != null) {
			FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, page, true);
		}
	}

	@Override
	public final void onSearchClicked() {
		open(new LocalMusicFragment());
	}

	@Override
	public final void onLastPlayedItemClicked(MyMusicItem item) {
		UsbFolderFragment page = new UsbFolderFragment();
		// The page receives the owner's list itself, not a copy, so both see the same tracks.
		page.trackList = owner.usbTracks;
		open(page);
	}

	@Override
	public final void onAccountsClicked() {
		open(new FolderListFragment());
	}

	@Override
	public final void onAccountItemClicked(MyMusicItem item) {
		RecentlyPlayedDetailFragment page = new RecentlyPlayedDetailFragment();
		// The item's title is both the queue to load and the page heading.
		page.setQueueName(item.title);
		page.setDetailTitle(item.title);
		open(page);
	}

	@Override
	public final void onLastPlayedClicked() {
		RecentlyPlayedFragment page = new RecentlyPlayedFragment();
		page.setTitle(owner.getString(R.string.my_music_recently_played));
		page.enableRecentMode();
		open(page);
	}

	@Override
	public final void onGenresClicked() {
	}

	/** A bar with no entries: opens its page all the same, which then shows it empty. */
	@Override
	public final void onGenreItemClicked(MyMusicItem item) {
		// Any item type other than these three is ignored.
		if (item.type == MyMusicItemType.SEARCH) {
			onSearchClicked();
		} else if (item.type == MyMusicItemType.LAST_PLAYED_ITEM) {
			onLastPlayedItemClicked(item);
		} else if (item.type == MyMusicItemType.LAST_PLAYED) {
			onLastPlayedClicked();
		}
	}
}

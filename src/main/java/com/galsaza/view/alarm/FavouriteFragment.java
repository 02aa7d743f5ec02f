/*
 * The tap, touch and confirm listeners each receive this fragment and work through the
 * package-visible albumList, selectedAlbum and adapter. The list and selection are rebuilt each
 * time the view is created, while the inflated view itself is kept.
 */
package com.galsaza.view.alarm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.AlbumDatabase;
import com.galsaza.view.alarm.adapter.ItemListAdapter;
import com.galsaza.view.alarm.adapter.ItemViewHolder;

import java.util.List;

/**
 * Picks one of the user's favourite songs as the alarm's music: a tap marks it (rank 1), the
 * confirm button hands it to the alarm page.
 */
public final class FavouriteFragment extends Fragment {
	private View rootView;
	List<AlbumInfo> albumList;
	AlbumInfo selectedAlbum;
	ItemListAdapter<AlbumInfo> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept across onCreateView calls. A reused one is first removed from its old
		// parent, because a view can have only one parent and adding it again would throw.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_alarm_favourite, container, false);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		// Reread on every view creation, with ranks reset to 0 and selectedAlbum cleared, so no
		// song shows as marked when the page is reopened.
		albumList = new AlbumDatabase().getTracksInFolder("@Favorite5_@_2_@_0Default");
		for (AlbumInfo album : albumList) {
			album.rank = 0;
		}
		selectedAlbum = null;
		adapter = new ItemListAdapter<AlbumInfo>(getActivity()) {
			@Override
			protected void bindView(ItemViewHolder holder, AlbumInfo item) {
				holder.setText(item.title);
				// rank 1 is the only mark a row shows.
				holder.setChecked(item.rank == 1);
			}
		};
		adapter.setItems(albumList);
		ListView listView = (ListView) rootView.findViewById(R.id.alarm_favourite_list);
		listView.setAdapter(adapter);
		// The empty view shows when the favourites folder holds no songs.
		listView.setEmptyView(rootView.findViewById(R.id.alarm_favourite_none));
		listView.setOnItemClickListener(new FavouriteItemClickListener(this));
		rootView.setOnTouchListener(new PlaylistPanelTouchListener(this));
		rootView.findViewById(R.id.alarm_favourite_ok).setOnClickListener(new FavouriteConfirmListener(this));
		rootView.findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back returns to the previous page without choosing any music.
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		return rootView;
	}
}

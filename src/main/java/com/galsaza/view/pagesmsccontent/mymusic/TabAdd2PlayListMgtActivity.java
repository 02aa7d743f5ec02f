/*
 * Lets the user pick a playlist for the songs passed in the ADD_TO_PLAYLIST intent extra. onCreate
 * fills the list with a favorites entry first, then one entry per folder name from MusicFolderDao,
 * each with its track count and, when the folder has tracks, its first track. A row click goes to
 * addSongsToPlaylist, which writes into AlbumDatabase; the edit button opens showMkdirDialog to
 * name a new folder.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.PlaylistPickAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.QueueItem;
import com.galsaza.model.ViewHolderState;
import com.galsaza.store.AlbumDatabase;
import com.galsaza.store.MusicFolderDao;
import com.galsaza.view.dlg.AliasEditorDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加到PlayList
 * 
 */
public class TabAdd2PlayListMgtActivity extends Activity {
	private Resources resources;
	private Button backButton, editButton;
	private TextView titleView;
	ListView listView;
	MusicFolderDao playlistManager;
	AlbumDatabase songStore;
	List<QueueItem> playlistItems = null;
	List<ViewHolderState> selectedSongs = null;
	PlaylistPickAdapter adapter = null;
	AliasEditorDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_tabmusic_add2playlist);

		resources = WAApplication.instance.getResources();

		backButton = (Button) this.findViewById(R.id.vback);
		titleView = (TextView) this.findViewById(R.id.vtitle);
		editButton = (Button) this.findViewById(R.id.vedit);
		listView = (ListView) this.findViewById(R.id.vlist);

		titleView.setText(titleView.getText().toString().trim().toUpperCase());

		playlistManager = new MusicFolderDao();
		dialog = new AliasEditorDialog((Activity) this);

		songStore = new AlbumDatabase();
		// The info of each entry is a song to add; addSongsToPlaylist iterates this list, so the
		// extra must be present.
		selectedSongs = (List<ViewHolderState>) getIntent().getSerializableExtra("ADD_TO_PLAYLIST");

		{ 	// 加载
			String queueName = null;
			List<AlbumInfo> songs = null;

			ListView listView = this.listView;
			playlistItems = new ArrayList<QueueItem>();
			List<String> playlistNames = playlistManager.getFolderNames();

			// 加载喜爱
			queueName = "@Favorite5_@_2_@_0Default";
			// Favorites folder key; addSongsToPlaylist writes to the same literal, so the two must
			// stay equal.
			songs = songStore.getTracksInFolder(queueName);
			QueueItem itemFavorite = new QueueItem(getString(R.string.title_favourite), songStore.countInFolder(queueName));
			if (songs.size() > 0) {
				itemFavorite.setInfo(songs.get(0));
			}
			playlistItems.add(itemFavorite);

			// Favorites sits at position 0, so the folder at position p is playlistNames[p - 1]:
			// position 2 holds the second folder name.
			for (String playlistName : playlistNames) {
				QueueItem item = new QueueItem(playlistName, songStore.countInFolder(playlistName));
				songs = songStore.getTracksInFolder(playlistName);
				if (songs.size() > 0) {
					item.setInfo(songs.get(0));
				}
				playlistItems.add(item);
			}

			adapter = new PlaylistPickAdapter(this);
			adapter.setItems(playlistItems);
			listView.setAdapter(adapter);
		}

		backButton.setOnClickListener(new Add2PlayListBackClickListener(this)); // 返回

		editButton.setOnClickListener(new Add2PlayListEditClickListener(this)); // 编辑

		listView.setOnItemClickListener(new Add2PlayListItemClickListener(this)); // 点击条目

		((RelativeLayout) findViewById(R.id.vcontent)).setBackgroundColor(resources.getColor(R.color.black));
	}

	// 新建播放列表
	static void showMkdirDialog(TabAdd2PlayListMgtActivity activity) {
		activity.dialog.showTitle(activity.getString(R.string.my_music_mkdir));
		activity.dialog.setInputText("");
		activity.dialog.setHint(activity.getString(R.string.my_music_mkdir_holder));
		// The listener is set before show so a confirmed name reaches Add2PlayListMkdirListener;
		// the input is cleared each time.
		activity.dialog.listener = new Add2PlayListMkdirListener(activity);
		activity.dialog.show();
	}

	// 将选中的歌曲添加到所点击的播放列表
	static void addSongsToPlaylist(TabAdd2PlayListMgtActivity activity, int position) {
		ListAdapter listAdapter = activity.listView.getAdapter();
		String playlistName = "";
		if (listAdapter instanceof PlaylistPickAdapter) {
			playlistName = ((QueueItem) ((PlaylistPickAdapter) listAdapter).getItems().get(position)).title;
		}
		boolean added = false;
		boolean handled = false;
		for (ViewHolderState song : activity.selectedSongs) {
			// A null entry ends the whole method, with no message even if earlier songs were
			// added.
			if (song == null) {
				return;
			}
			AlbumInfo info = song.getInfo();
			// An entry without info is skipped and does not count as handled.
			if (info != null) {
				// The favorites row is recognised by its trimmed localized title, so a folder with
				// the same name would also be written to favorites.
				if (playlistName.trim().equals(activity.getString(R.string.title_favourite).trim())) {
					if (!activity.songStore.existsInFavorites(info)) {
						activity.songStore.addToFolder(info, "@Favorite5_@_2_@_0Default");
						added = true;
					}
					handled = true;
					continue;
				}
				if (!activity.songStore.existsInFolder(info, playlistName)) {
					activity.songStore.addToFolder(info, playlistName);
					added = true;
				}
				handled = true;
			}
		}
		// One new song gives the added message; if every handled song was already present, the
		// exists message shows; with nothing handled, none appears. For three songs with two
		// already present, added is true.
		if (handled) {
			if (added) {
				WAApplication.instance.showMessage(activity, activity.getString(R.string.my_music_addsong));
			} else {
				WAApplication.instance.showMessage(activity, activity.getString(R.string.my_music_existssong));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}

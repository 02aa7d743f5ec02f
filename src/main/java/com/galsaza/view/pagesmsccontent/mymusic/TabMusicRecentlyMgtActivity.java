/*
 * Batch-manages a recently played list passed in the recently_list extra. Each song is wrapped in
 * a ViewHolderState in items, which carries a selection flag, the row view and an expanded flag.
 * onScroll binds visible rows to their items and marks only those expanded, so refreshCheckedItems
 * redraws check images for visible rows. updateSelectionTitle turns the selection count into the
 * title, the select-all label and button enablement. Removal edits recentlySongs, then reloadItems
 * rebuilds items from it with every selection cleared.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.RecentlyAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ViewHolderState;
import com.galsaza.store.LastPlayedDao;

import java.util.ArrayList;
import java.util.List;

public class TabMusicRecentlyMgtActivity extends Activity implements android.widget.AbsListView.OnScrollListener {

	private TextView selectAllText, titleView, confirmView;
	TextView emptyLabel = null;
	private ListView listView;
	private Button removeButton, downloadButton, addedButton;
	RecentlyAdapter adapter = null;

	List<ViewHolderState> items = null;
	List<AlbumInfo> recentlySongs = null;
	boolean allSelected = false;
	int recentlyKey = 0;
	private Resources resources;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tabmusic_recentlymgt);

		resources = WAApplication.instance.getResources();

		selectAllText = (TextView) findViewById(R.id.vselect_mgt);
		titleView = (TextView) findViewById(R.id.vselect_title);
		confirmView = (TextView) findViewById(R.id.vselect_confirm);
		emptyLabel = (TextView) findViewById(R.id.vempty_lable);
		listView = (ListView) findViewById(R.id.vlist);
		removeButton = (Button) findViewById(R.id.vbtnremove);
		downloadButton = (Button) findViewById(R.id.vbtndownload);
		addedButton = (Button) findViewById(R.id.vbtnadded);

		titleView.setText(titleView.getText().toString().trim().toUpperCase());
		items = new ArrayList<ViewHolderState>();

		recentlySongs = (List<AlbumInfo>) getIntent().getSerializableExtra("recently_list");
		// A missing key gives 0, which also makes removals delete from LastPlayedDao.
		recentlyKey = getIntent().getIntExtra("recently_key", 0);

		// Buttons start disabled, matching reloadItems leaving nothing selected.
		setManagerButtonsEnabled(false);

		reloadItems();

		if (items.size() == 0) {
			emptyLabel.setVisibility(View.VISIBLE);
		} else {
			emptyLabel.setVisibility(View.GONE);
		}

		adapter = new RecentlyAdapter(this);
		adapter.setItems(items);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

		selectAllText.setOnClickListener(new RecentlySelectAllClickListener(this));

		confirmView.setOnClickListener(new RecentlyConfirmClickListener(this));

		removeButton.setOnClickListener(new RecentlyRemoveClickListener(this));

		downloadButton.setOnClickListener(new RecentlyDownloadClickListener(this));

		addedButton.setOnClickListener(new RecentlyAddClickListener(this));

		listView.setOnItemClickListener(new RecentlyItemClickListener(this));
		adapter.setCheckListener(new RecentlyCheckListener(this));

		((RelativeLayout) findViewById(R.id.vcontent)).setBackgroundColor(resources.getColor(R.color.black));
	}

	/**
	 * Only sets each item's flag; redrawing and the title are left to the caller.
	 */
	static void setAllSelected(TabMusicRecentlyMgtActivity activity, boolean selected) {
		for (ViewHolderState item : activity.items) {
			if (true == selected) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
		}
	}

	// 删除选中的条目，recentlyKey为0时同时从记录中删除
	static void removeSelectedItems(TabMusicRecentlyMgtActivity activity) {
		// The outer loop stops at the first null item. Songs are matched by reference, which works
		// because items wrap the very objects held in recentlySongs.
		for (int i = 0; i < activity.items.size() && activity.items.get(i) != null; i++) {
			ViewHolderState item = activity.items.get(i);
			if (item.isSelected()) {
				for (int j = 0; j < activity.recentlySongs.size(); j++) {
					AlbumInfo info = activity.recentlySongs.get(j);
					if (item.getInfo() == info) {
						activity.recentlySongs.remove(info);
						break;
					}
				}
				// With a key of 0 the song is also deleted from the stored last-played records.
				if (activity.recentlyKey == 0) {
					AlbumInfo info = item.getInfo();
					new LastPlayedDao().deleteLastPlayed(info);
				}
			}
		}
		// Rebuilding clears every selection, so the adapter receives new, unselected items.
		activity.reloadItems();
		if (activity.items.size() == 0) {
			activity.emptyLabel.setVisibility(View.VISIBLE);
		} else {
			activity.emptyLabel.setVisibility(View.GONE);
		}
		activity.adapter.setItems(activity.items);
		activity.adapter.notifyDataSetChanged();
	}

	final void refreshCheckedItems() {
		if (items != null && items.size() > 0) {
			for (ViewHolderState itemView : items) {
				// Only expanded items have a row view bound by onScroll, so no other item is
				// touched.
				if (itemView.isExpanded()) {

					ImageView imgView = ((ImageView) itemView.getView().findViewById(R.id.item_checkedImg));
					if (true == itemView.isSelected()) {

						imgView.setImageResource(R.drawable.icon_music_checked_pressed);

					} else {
						imgView.setImageResource(R.drawable.icon_music_checked);
					}
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	private void setManagerButtonsEnabled(boolean enabled) {
		if (enabled) {
			removeButton.setEnabled(true);
			addedButton.setEnabled(true);
			removeButton.getBackground().setAlpha(255);
			removeButton.setTextColor(this.getResources().getColorStateList(R.color.color_icon_music_remove));
			addedButton.getBackground().setAlpha(255);
			addedButton.setTextColor(this.getResources().getColorStateList(R.color.color_icon_music_mgt));
		} else {
			removeButton.setEnabled(false);
			addedButton.setEnabled(false);
			// Disabled buttons use alpha 120 of 255, about 47 percent opacity, for background and
			// text.
			removeButton.getBackground().setAlpha(120);
			removeButton.setTextColor(Color.argb(120, 255, 0, 0));
			addedButton.getBackground().setAlpha(120);
			addedButton.setTextColor(Color.argb(120, 0, 0, 0));
		}
	}

	final void updateSelectionTitle() {
		int selectedCount = 0;
		for (ViewHolderState itemView : items) {
			if (itemView.isSelected()) {
				selectedCount++;
			}
		}

		// All-selected needs at least one selection and a count reaching the size: 3 of 3 selected
		// sets allSelected and the not-all label, while an empty list counts as not all selected.
		if (selectedCount >= items.size() && selectedCount != 0) {
			allSelected = true;
			selectAllText.setText(WAApplication.instance.getResources().getString(R.string.txt_notall_select));
		} else {
			allSelected = false;
			selectAllText.setText(WAApplication.instance.getResources().getString(R.string.txt_all_select));
		}

		// Buttons are enabled first and disabled again only when nothing is selected.
		setManagerButtonsEnabled(true);
		if (selectedCount == 0) {
			titleView.setText(resources.getString(R.string.txt_batch_title).toUpperCase());
			setManagerButtonsEnabled(false);
		} else if (selectedCount == 1) {
			// One selection uses txt_select_one and more use txt_select_mult, each filled with the
			// count as a string, such as 2.
			titleView.setText(String.format(resources.getString(R.string.txt_select_one), String.valueOf(selectedCount)));
		} else if (selectedCount > 1) {
			titleView.setText(String.format(resources.getString(R.string.txt_select_mult), String.valueOf(selectedCount)));
		}
	}

	final void reloadItems() {
		if (items == null) {
			return;
		}
		items.clear();
		for (AlbumInfo info : recentlySongs) {
			// A new wrapper is made per song, each set to unselected.
			ViewHolderState viewHolder = new ViewHolderState();
			viewHolder.setInfo(info);
			viewHolder.setSelected(false);
			items.add(viewHolder);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws check images and the title when the screen returns.
		refreshCheckedItems();
		updateSelectionTitle();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		/**
		 * 将所有视图的expended置false
		 */
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setExpanded(false);
		}

		for (int i = 0; i < visibleItemCount; i++) {
			View itemView = view.getChildAt(i);
			// Visible child i maps to item firstVisibleItem + i: with first 4 and 3 visible, items
			// 4, 5 and 6 get children 0, 1 and 2.
			items.get(firstVisibleItem + i).setView(itemView);
			items.get(firstVisibleItem + i).setExpanded(true);
		}

		refreshCheckedItems();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}

/*
 * Shows the phone's local tracks for a selected item, sorted by pinyin of the title.
 * setSelectedItem must run before onActivityCreated, which builds the pager query from the
 * selected item and the quoted folder names. It then posts LoaderThreadStarter to the handler,
 * which starts LocalMusicLoadRunnable on a new thread. That thread queries tracks, fills the
 * shared static pinyinCache through loadPinyinCache, sorts, replaces musicList and posts
 * AdapterUpdateRunnable to refill listAdapter. The comparator and the loader read and write the
 * cache from different threads, which is why the cache is a synchronized map.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.database.PinyinDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model2.PlayerInfo;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地手机音乐主页
 */
public final class LocalMusicFragment2 extends FavoriteBaseFragment {
	private Resources resources = null;

	/** 返回 */
	private Button backButton = null;

	/** 标题 */
	private TextView titleView = null;

	/** 更多 **/
	private Button moreButton;

	private View emptyBox = null;
	private TextView emptyText = null;

	/**
	 * Package-private so the load and update runnables can read and refill it; it is recreated on
	 * every initViews call.
	 */
	ArtistAdapter listAdapter = null;

	private ImageLoader2 loadingDialog = null;
	/**
	 * Built in onActivityCreated; its type selects the sort-key field in loadPinyinCache, and the
	 * loader sets filtered and advances pageNo.
	 */
	org.almenex.library.MediaQuery pager = null;
	/** 为了更快的排序显示，把当前数据在第一时间 放入缓存 **/
	public static final Map<String, String> pinyinCache = Collections.synchronizedMap(new HashMap<String, String>());
	/** handler **/
	Handler handler = new Handler();
	/** 选中的项 **/
	private AlbumInfo selectedItem = null;
	/**
	 * Holds single-quoted, comma-separated folder names from setSelectedItem; it stays empty when
	 * no folders were given and is copied into pager.value.
	 */
	private String quotedNames = "";
	/**
	 * Replaced as a whole by the loader thread and then read on the handler by
	 * AdapterUpdateRunnable.
	 */
	List<AlbumInfo> musicList = new ArrayList<AlbumInfo>();

	final Runnable loadRunnable = new LocalMusicLoadRunnable(this);

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = WAApplication.instance.getResources();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is reused when the view is recreated, so it is detached from its old
		// parent first; a View with a parent cannot be added to another container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_local_phone_music_mian,
					null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		// Runs even for a reused root view, so a new adapter and image loader replace the previous
		// ones each time.
		initViews();
		bindListeners();
		return rootView;
	}

	@Override
	public final void initViews() {
		loadingDialog = new ImageLoader2(getActivity());

		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setEnabled(true);
		moreButton.setVisibility(View.INVISIBLE);
		moreButton.setBackgroundResource(R.drawable.select_icon_more);

		emptyBox = rootView.findViewById(R.id.vprt_list_box_empty);
		emptyText = (TextView) rootView.findViewById(R.id.emtpy_textview);

		initCommonViews(rootView);

		String string = resources.getString(R.string.my_music_phone);
		titleView.setText(string.toUpperCase());

		listAdapter = new ArtistAdapter(getActivity());
		listAdapter.setImageLoader(loadingDialog);
		listView.setAdapter(listAdapter);

		// 初始显示加载提示
		setEmptyVisible(true);
	}

	@Override
	public final void bindListeners() {
		backButton.setOnClickListener(new PopBackClickListener(this));
		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
		// 显示可见范围内的图片
		if (null != listAdapter) {
			listAdapter.setMoreListener(new ArtistListLoadedCallback(this));
			listAdapter.setItemClickListener(new ContentLoadCallback(this));
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Requires selectedItem to have been set and to be a PlayerInfo; a null item causes a
		// NullPointerException and another type causes a ClassCastException.
		pager = new org.almenex.library.MediaQuery(((PlayerInfo)selectedItem).duration2, 2);
		pager.value = quotedNames;

		if (null != handler) {
			handler.post(new LoaderThreadStarter(this));
		}
	}

	// Caches the sort keys for later sorting
	void loadPinyinCache(Collection<AlbumInfo> list) {
		// Looks up each name in the memory cache, then PinyinDao, then PinyinConverter, writing a
		// fresh conversion back to the database. Only a non-null result is cached, so a name that
		// fails to convert is looked up again next time.
		for (AlbumInfo item : list) {
			if (null == pager || null == item) {
				continue;
			}

			String name = null;
			// Type 2 keys by title, 0 by artist and 1 by album; any other type leaves name null,
			// so the item is skipped. TitleComparator reads only titles, so types 0 and 1 leave it
			// converting titles on each comparison.
			int sortType = pager.type;

			if (sortType == 2) {
				name = item.title;
			} else if (sortType == 0) {
				name = item.artist;
			} else if (sortType == 1) {
				name = item.album;
			}

			if (null != name) {
				if (!pinyinCache.containsKey(name)) {
					// find from DB
					String pinyin = PinyinDao.getPinyin(name);

					if (null == pinyin) {
						pinyin = PinyinConverter.toPinyin(name, "");

						if (null != pinyin) {
							PinyinDao.addPinyin(name, pinyin);
						}
					}

					if (pinyin != null) {
						pinyinCache.put(name, pinyin);
					}
				}
			}
		}
	}

	/**
	 * pageNum doubles as the index into dataList, so it must be in range. Artist and album options
	 * are disabled for null, blank or "<UNKNOWN>" values in any case; for example, "<unknown>"
	 * disables them.
	 */
	public final void showPage(int pageNum, List<AlbumInfo> dataList) {
		showSongList(dataList, pageNum);
		setOption0Enabled(false);
		updateFavoriteOption();
		AlbumInfo info = dataList.get(pageNum);

		if ((info.artist == null) || info.artist.toUpperCase().equals("<UNKNOWN>")
				|| (info.artist.trim().length() == 0)) {
			setOption6Enabled(false);
		} else {
			setOption6Enabled(true);
		}

		if ((info.album == null) || info.album.toUpperCase().equals("<UNKNOWN>")
				|| (info.album.trim().length() == 0)) {
			setOption7Enabled(false);
		} else {
			setOption7Enabled(true);
		}

		showOptions(listView);
	}

	public final void setSelectedItem(AlbumInfo selectedItem,
			List<String> extendFolders) {
		this.selectedItem = selectedItem;

		// For ["a", "b"] the result is "'a','b'". A null or empty list keeps the earlier value.
		if ((extendFolders != null) && (extendFolders.size() > 0)) {
			StringBuffer stringBuffer = new StringBuffer();

			for (int i = 0; i < extendFolders.size(); i++) {
				stringBuffer.append('\'');
				stringBuffer.append(extendFolders.get(i));
				stringBuffer.append('\'');

				if (i < extendFolders.size() - 1) {
					stringBuffer.append(',');
				}
			}

			this.quotedNames = stringBuffer.toString();
		}
	}

	@Override
	public final void updateViews() {
	}

	@Override
	public final void setEmptyVisible(boolean isLoading) {
		// The flag only chooses the text; the box is shown when the adapter has no items, whatever
		// the flag is.
		if (isLoading) {
			emptyText.setText(R.string.loading);
		} else {
			emptyText.setText(R.string.xmly_search_empty);
		}

		if (listAdapter.getCount() == 0) {
			emptyBox.setVisibility(View.VISIBLE);
		} else {
			emptyBox.setVisibility(View.GONE);
		}
	}
}

/*
 * Local music search screen with three tabs: songs (0), artists (1) and albums (2). Switching tabs
 * or choosing in the search popup runs searchMusic, searchArtists or searchAlbums, which query
 * MediaLibraryScanner, cache pinyin sort keys, sort with the matching comparator and post a filter
 * runnable that narrows the results by the typed text into the one ArtistAdapter. The
 * package-private fields are the state shared with those listeners, comparators and runnables, and
 * selectedTab picks the list and the row action.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.database.PinyinDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.view.dlg.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.mymusic.pinyin.PinyinConverter;
import org.almenex.library.MediaLibraryScanner;
import org.almenex.library.MediaQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

public final class MusicSearchFragment extends FavoriteBaseFragment {
	private MediaQuery musicQuery;
	private MediaQuery artistQuery;
	private MediaQuery albumQuery;
	
	// 返回按钮
	private Button backButton = null;

	// 更多按钮
	private Button moreButton = null;

	// 显示抬头的TextView
	private TextView titleView = null;

	// 歌曲搜索点击显示
	TextView searchMsgView;
	RelativeLayout searchBox;
	private LinearLayout tabhostLayout;

	// 搜索输入框
	SearchHistoryPopup searchDialog;
	PinyinConverter pinyinConverter;
	
	// 标志位用于实现退出该FRAGMENT后回到PAGER
	boolean launchedFromPager = false;

	/**
	 * Static cache from a raw title, artist or album string to its pinyin sort key, filled by
	 * cacheSortKeys and read by the comparators; it outlives any one fragment, and single get and
	 * put calls are synchronized.
	 */
	public static final Map<String, String> sortKeys = Collections.synchronizedMap(new HashMap<String, String>());

	protected TextView emptyView = null;

	protected Handler handler = new Handler();

	ImageLoader2 imageLoader = null;

	private Resources resources = null;

	// 未找到匹配的提示view
	TextView emptyHintView = null;

	// 标签页的层
	private RadioGroup radioGroup = null;

	// 标签按钮
	RadioButton radioMusic = null;
	RadioButton radioSinger = null;
	RadioButton radioSpecial = null;
	public int pageIndex = 0;

	// 当前选择页面
	int selectedTab = 0;

	/**
	 * Latest results per tab; the filter runnables replace artistResults and albumResults with
	 * their filtered lists, so filtering again needs a fresh search to restore the full set.
	 */
	List<AlbumInfo> musicResults = null;

	List<AlbumInfo> artistResults = null;

	List<AlbumInfo> albumResults = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchDialog = new SearchHistoryPopup(getActivity(), "my_music_search");
		pinyinConverter = PinyinConverter.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A reused rootView must be detached from its old parent first, since Android throws
		// IllegalStateException when adding a view that already has one.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_normal_local_music_folder_detail_search, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		initViews();
		bindListeners();
		return rootView;
	}

	public void setLaunchedFromPager() {
		this.launchedFromPager = true;
	}

	@Override
	public void onPauseView() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((PullableListViewWithControl) this.listView).setCanPullDown(false);// 不允许下拉
		((PullableListViewWithControl) this.listView).setCanPullUp(false);// 不允许上拉

		// imageLoader is already set because initViews runs in onCreateView, before
		// onActivityCreated.
		ArtistAdapter sla = new ArtistAdapter(getActivity());
		sla.setImageLoader(this.imageLoader);
		sla.setMoreListener(new ItemClickCallbackImpl(this));
		sla.setItemClickListener(new ItemActionCallbackImpl(this));
		// This one adapter serves all three tabs; the filter runnables call setTabIndex to tell it
		// which one it shows.
		this.listView.setAdapter(sla);

		/**
		 * Initialize query (第二个参数: 2 标题, 0 歌手, 1 专辑)
		 */
		musicQuery = new MediaQuery(MediaLibraryScanner.countAudioFiles(), 2);
		artistQuery = new MediaQuery(50, 0);
		albumQuery = new MediaQuery(50, 1);

		selectedTab = 0;
	}

	/**
	 * Opens the option menu for a row: passes the list and index to showSongList, disables option
	 * 0, refreshes the favorite option, and enables option 6 or 7 only when the row's artist or
	 * album is usable, meaning non-null, not blank after trim and not "<UNKNOWN>" ignoring case.
	 */
	public void onItemSelected(int index, List<AlbumInfo> list) {
		showSongList(list, index);
		setOption0Enabled(false);
		updateFavoriteOption();

		AlbumInfo album = list.get(index);
		// Example: artist "<unknown>" uppercases to "<UNKNOWN>", so option 6 is disabled.
		if (album.artist != null && !album.artist.toUpperCase().equals("<UNKNOWN>") && album.artist.trim().length() != 0) {
			setOption6Enabled(true);
		} else {
			setOption6Enabled(false);
		}

		if (album.album != null && !album.album.toUpperCase().equals("<UNKNOWN>") && album.album.trim().length() != 0) {
			setOption7Enabled(true);
		} else {
			setOption7Enabled(false);
		}
		
		showOptions(listView);
	}

	@Override
	public void initViews() {

		this.resources = WAApplication.instance.getResources();

		// 上部布局
		this.backButton = (Button) rootView.findViewById(R.id.vback);
		this.titleView = (TextView) rootView.findViewById(R.id.vtitle);
		this.moreButton = (Button) rootView.findViewById(R.id.vmore);

		this.moreButton.setVisibility(View.INVISIBLE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

		this.emptyView = (TextView) rootView.findViewById(R.id.emtpy_textview);
		this.emptyHintView = (TextView) rootView.findViewById(R.id.vemptyHint);
		// Starts GONE; the filter runnables later switch it between VISIBLE and INVISIBLE, so
		// after a search it keeps its layout space.
		emptyHintView.setVisibility(View.GONE);

		this.searchMsgView = (TextView) rootView.findViewById(R.id.vsearch_msg);
		searchMsgView.setText(Html.fromHtml(String.format("%s <br> %s", resources.getString(R.string.my_music_search_available).toString(),
				"<font color=#999999>" + resources.getString(R.string.music_search_available_end).toString() + "</font>")));

		Drawable drawable = getResources().getDrawable(R.drawable.icon_available_search);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first; without bounds the icon would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		searchMsgView.setCompoundDrawables(null, drawable, null, null);
		searchMsgView.setVisibility(View.VISIBLE);

		this.tabhostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
		// Hidden until a search method shows it and hides searchMsgView.
		this.tabhostLayout.setVisibility(View.GONE);

		this.searchBox = (RelativeLayout) rootView.findViewById(R.id.vsearch_box);

		this.radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		this.radioMusic = (RadioButton) rootView.findViewById(R.id.radio_one);
		this.radioSinger = (RadioButton) rootView.findViewById(R.id.radio_two);
		this.radioSpecial = (RadioButton) rootView.findViewById(R.id.radio_three);
		this.radioMusic.setText(this.resources.getString(R.string.msc_mobile_loc_music));
		this.radioSinger.setText(this.resources.getString(R.string.msc_mobile_loc_singer));
		this.radioSpecial.setText(this.resources.getString(R.string.msc_mobile_loc_special));

		initCommonViews(rootView);

		titleView.setText(this.resources.getString(R.string.my_music_phone).toUpperCase());
		View view = rootView;
		String emptyText = resources.getString(R.string.txt_msg_search_empty);
		if (view != null) {
			View found = view.findViewById(R.id.emtpy_textview);
			if (found != null) {
				TextView emptyTextView = (TextView) found;
				if (emptyText != null) {
					emptyTextView.setText(emptyText);
				}
			}
		}

		// RefreshAdapterRunnable shows this empty view again when the adapter has no data.
		showEmptyView(false);

		// Created here so it exists before onActivityCreated hands it to the adapter.
		this.imageLoader = new ImageLoader2(getActivity());
		this.imageLoader.setImageSize(120, 120);
	}

	@Override
	public void bindListeners() {

		// 回退*点击回到上层
		this.backButton.setOnClickListener(new BackClickListener(this));

		// 设置列表监听器
		this.refreshLayout.setOnRefreshListener(new RefreshListenerImpl(this));

		// A tab switch runs that tab's search, and a choice in the search popup reruns the current
		// tab's search.
		this.radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

		this.searchDialog.setListener(new SearchDialogListenerImpl(this));

		this.searchBox.setOnClickListener(new SearchBoxClickListener(this));

		listView.setOnScrollListener(new ListScrollListener(this));
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof SourceEvent) {
			SourceEvent event = (SourceEvent) data;
			// Only a TYPE_FRAGMENT_HIDE SourceEvent triggers a refresh, posted to handler so it
			// runs in a later message instead of inside this observer call.
			if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE && handler != null) {
				handler.post(new RefreshAdapterRunnable(this));
			}
		}
	}

	// 供同包的类调用
	@Override
	protected void showEmptyView(boolean isShowEmpty) {
		super.setEmptyVisible(isShowEmpty);
	}

	/**
	 * 搜索本地音乐
	 */
	final void searchMusic() {
		// The wait dialog is normally hidden right after the synchronous query below;
		// ArtistsHideLoadingTask, scheduled on a new Timer 15 seconds later, also hides it, which
		// matters when the method returns early for lack of an adapter.
		WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
		new Timer().schedule(new ArtistsHideLoadingTask(this), 15000);
		ArtistAdapter adapter = currentAdapter();
		if (adapter == null) {
			return;
		}
		tabhostLayout.setVisibility(View.VISIBLE);
		searchMsgView.setVisibility(View.GONE);
		Collection<AlbumInfo> tracks = MediaLibraryScanner.queryTracks(musicQuery);
		WAApplication.instance.showProgress(getActivity(), false, null);
		// A null query result leaves musicResults as it was, or an empty list when it was never
		// set.
		if (tracks != null) {
			List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
			albums.addAll(tracks);
			// An existing musicResults list is refilled in place rather than replaced.
			if (musicResults == null)
				musicResults = albums;
			else {
				musicResults.clear();
				musicResults.addAll(albums);
			}
			// Caching keys before sorting lets the comparator use sortKeys instead of converting
			// titles on every comparison.
			cacheSortKeys(musicQuery, tracks);
		}

		if (musicResults == null)
			musicResults = new ArrayList<AlbumInfo>();
		SortByTitleComparator comp = new SortByTitleComparator(this);
		Collections.sort(musicResults, comp);
		// Filtering and adapter updates run from handler after this method returns.
		handler.post(new ArtistsFilterRunnable(this, adapter));
	}

	/**
	 * 搜索本地歌手
	 */
	final void searchArtists() {
		WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
		// Same flow as searchMusic for artists, but it also clears the image cache, and a null
		// query result gives an empty artistResults instead of keeping the old list.
		new Timer().schedule(new ArtistsHideLoadingTaskB(this), 15000);
		if (imageLoader != null)
			imageLoader.clearCache();
		ArtistAdapter adapter = currentAdapter();
		if (adapter == null) {
			return;
		}
		tabhostLayout.setVisibility(View.VISIBLE);
		searchMsgView.setVisibility(View.GONE);
		Collection<AlbumInfo> tracks = MediaLibraryScanner.queryTracks(artistQuery);
		WAApplication.instance.showProgress(getActivity(), false, null);
		List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
		if (tracks != null) {
			albums.addAll(tracks);
			cacheSortKeys(artistQuery, tracks);
		}
		Collections.sort(albums, new SortByArtistComparator(this));
		artistResults = albums;
		adapter.setScrolling(false);

		handler.post(new SongFilterRunnable(this, adapter));
	}

	/**
	 * 搜索本地专辑
	 */
	final void searchAlbums() {
		WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
		// HideProgressTask hides the wait dialog 15 seconds later, whether or not it is already
		// hidden.
		new Timer().schedule(new HideProgressTask(this), 15000);
		if (imageLoader != null) {
			imageLoader.clearCache();
		}
		ArtistAdapter adapter = currentAdapter();
		if (adapter == null) {
			return;
		}
		tabhostLayout.setVisibility(View.VISIBLE);
		searchMsgView.setVisibility(View.GONE);
		Collection<AlbumInfo> tracks = MediaLibraryScanner.queryTracks(albumQuery);
		WAApplication.instance.showProgress(getActivity(), false, null);
		List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
		if (tracks != null) {
			albums.addAll(tracks);
			cacheSortKeys(albumQuery, tracks);
		}
		Collections.sort(albums, new SortByAlbumComparator(this));
		albumResults = albums;
		// pageNo advances only when the query returned at least one album; a null or empty result
		// leaves it unchanged.
		if (tracks != null && tracks.size() > 0) {
			albumQuery.pageNo++;
		}
		adapter.setScrolling(false);

		handler.post(new AlbumFilterRunnable(this, adapter));
	}

	// 为每一项设置排序名称和首字母, 非字母开头的归入 "#"
	List<AlbumInfo> fillSortLetters(List<AlbumInfo> list) {
		// Items are updated in place and the same objects returned in a new list; sortKey is the
		// raw title, while sortLetter comes from its pinyin spelling.
		List<AlbumInfo> result = new ArrayList<AlbumInfo>();
		for (int i = 0; i < list.size(); i++) {
			AlbumInfo info = list.get(i);
			info.setSortKey(list.get(i).title);
			String letter = pinyinConverter.getSpelling(list.get(i).title).substring(0, 1).toUpperCase();
			// Example: a spelling starting with "z" gives "Z", and one starting with "3" fails
			// [A-Z] and gives "#".
			if (letter.matches("[A-Z]")) {
				info.setSortLetter(letter.toUpperCase());
			} else {
				info.setSortLetter("#");
			}
			result.add(info);
		}
		return result;
	}

	/**
	 * Adds a sortKeys entry for each track's string in the column chosen by query.type; null
	 * strings and strings already cached are skipped, so a repeated artist or album costs one
	 * lookup. The stored PinyinDao value is used first; only when it is missing is the string
	 * converted and the result saved to PinyinDao for later searches.
	 */
	private static void cacheSortKeys(final MediaQuery query, final Collection<AlbumInfo> tracks) {
		for (AlbumInfo track : tracks) {
			if (query == null || track == null)
				continue;
			String key = null;
			// 2 标题, 0 歌手, 1 专辑
			final int column = query.type;
			if (column == 2)
				key = track.title;
			else if (column == 0)
				key = track.artist;
			else if (column == 1)
				key = track.album;
			if (key == null || sortKeys.containsKey(key))
				continue;
			final String sortKey;
			String convert = PinyinDao.getPinyin(key);
			if (convert == null) {
				// Fully qualified because the imported PinyinConverter is the mymusic.pinyin class
				// used by fillSortLetters.
				convert = com.galsaza.utils.pinyin.PinyinConverter.toPinyin(key, "");
				if (convert != null)
					PinyinDao.addPinyin(key, convert);
			}
			sortKey = convert;
			// A null conversion is not cached, so that string is looked up again on the next
			// search.
			if (sortKey != null)
				sortKeys.put(key, sortKey);
		}
	}

	/**
	 * The list may be wrapped in a HeaderViewListAdapter when it has headers or footers, so the
	 * ArtistAdapter is unwrapped from it. Returns null before listView exists.
	 */
	final ArtistAdapter currentAdapter() {
		ArtistAdapter adapter;
		if (listView == null)
			adapter = null;
		else if (listView.getAdapter() instanceof HeaderViewListAdapter)
			adapter = (ArtistAdapter) ((HeaderViewListAdapter) listView.getAdapter())
					.getWrappedAdapter();
		else
			adapter = (ArtistAdapter) listView.getAdapter();
		return adapter;
	}

}

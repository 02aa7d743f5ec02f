/*
 * Shows the phone's local music in three tabs. Tab 0 holds songList, tab 1 holds folderList,
 * filled through artistPager, and tab 2 holds artistList, filled through albumPager. The first
 * time a tab is shown, one page is queried from MediaLibraryScanner, the pinyin of each name is
 * cached and the list is sorted. A runnable posted on the handler then gives the list to the
 * single ArtistAdapter. Returning to a tab whose list has items only reposts a ListUpdateTask. The
 * helper classes share currentTab, the lists and the visible-row range through package-private
 * fields.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.database.PinyinDao;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.view.SideBar;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import com.galsaza.view.pagesmsccontent.mymusic.pinyin.PinyinConverter;
import com.galsaza.view.pagesmsccontent.mymusic.pinyin.SortHelper;

import config.AppConfig;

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

public final class LocalMusicFragment extends FavoriteBaseFragment {
	private Button backButton = null, moreButton = null;
	private TextView titleView = null;
	protected TextView emptyView = null;
	/**
	 * Bound to the looper of the thread that constructs the fragment; every list update is posted
	 * through it.
	 */
	protected Handler handler = new Handler();
	ImageLoader2 imageLoader = null;
	private Resources resources = null;
	private RadioGroup tabGroup = null;
	RadioButton songTabButton = null, folderTabButton = null, artistTabButton = null;
	/**
	 * Static so helpers like ItemOpenCallback can record the last tab; reset to 0 on view
	 * creation, onStop and clearState.
	 */
	public static int lastSelectedTab = 0;
	public int selectedTab = 0;
	private LinearLayout tabLayout;
	/**
	 * Each tab has its own MediaQuery, whose pageNo moves forward only after a query that returned
	 * rows.
	 */
	private MediaQuery songPager;
	MediaQuery artistPager;
	MediaQuery albumPager;
	/**
	 * 0 for songs, 1 for folderList, 2 for artistList; ItemOpenCallback and ListUpdateTask branch
	 * on it.
	 */
	int currentTab = 0;
	/**
	 * Each list stays null until its tab's first query; onTabChanged reuses a non-empty list
	 * instead of querying again.
	 */
	List<AlbumInfo> songList = null;
	List<AlbumInfo> folderList = null;
	List<AlbumInfo> artistList = null;
    private View sideBarLayout;
    SideBar sideBar;
    private TextView sideBarDialog;
	/**
	 * Static and synchronized, mapping each title, artist or album name to its pinyin; cacheTitles
	 * fills it.
	 */
	public static final Map<String, String> titleCache = Collections.synchronizedMap(new HashMap());
	PinyinConverter pinyinHelper;
    private SortHelper sortHelper;	
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Null if initViews never ran.
		if (imageLoader != null) {
			imageLoader.stop();
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_normal_local_music_folder_detail, null);
		} else {
			// The cached rootView is reused when the view is recreated, so it is detached from its
			// old parent first; adding a view that still has a parent throws
			// IllegalStateException.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		initViews();
		bindListeners();
		lastSelectedTab = 0;
		return rootView;
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((PullableListViewWithControl) listView).setCanPullDown(false);
		((PullableListViewWithControl) listView).setCanPullUp(false);
		// One adapter serves all three tabs; later steps reach it through getPullAdapter.
		ArtistAdapter adapter = new ArtistAdapter(getActivity());
		adapter.setImageLoader(imageLoader);
		adapter.setMoreListener(new LoadCallback(this));
		adapter.setItemClickListener(new ItemOpenCallback(this));
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);
		int count = MediaLibraryScanner.countAudioFiles();
		songPager = new MediaQuery(count, 2);
		artistPager = new MediaQuery(50, 0);
		albumPager = new MediaQuery(50, 1);
		currentTab = 0;
		// Must come after setAdapter, because loadSongs returns early when getPullAdapter finds no
		// adapter.
		loadSongs();
	}
	
	@Override
	public final void initViews() {
		resources = WAApplication.instance.getResources();
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.INVISIBLE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
		if (AppConfig.searchEnabled) {
			moreButton.setVisibility(View.VISIBLE);
		}
		emptyView = (TextView) rootView.findViewById(R.id.emtpy_textview);
		tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
		tabLayout.setVisibility(View.VISIBLE);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		songTabButton = (RadioButton) rootView.findViewById(R.id.radio_one);
		folderTabButton = (RadioButton) rootView.findViewById(R.id.radio_two);
		artistTabButton = (RadioButton) rootView.findViewById(R.id.radio_three);
		songTabButton.setText(resources.getString(R.string.msc_mobile_loc_music));
		folderTabButton.setText(resources.getString(R.string.msc_mobile_loc_singer));
		artistTabButton.setText(resources.getString(R.string.msc_mobile_loc_special));
		initCommonViews(rootView);
		titleView.setText(resources.getString(R.string.my_music_phone).toUpperCase());
		String emptyText = resources.getString(R.string.txt_msg_search_empty);
		if (rootView != null) {
			TextView emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
			if (emptyTextView != null && emptyText != null) {
				emptyTextView.setText(emptyText);
			}
		}
		setEmptyVisible(false);
		// Created here so that onActivityCreated can pass it to the adapter; onDestroy and the
		// first load of tabs 1 and 2 stop it.
		imageLoader = new ImageLoader2(getActivity());
		imageLoader.setImageSize(120, 120);
        sideBarLayout = rootView.findViewById(R.id.rl_sidebar);
        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        sideBarDialog = (TextView) rootView.findViewById(R.id.dialog);
        sideBarLayout.setVisibility(View.VISIBLE);
        sideBar.setTextView(sideBarDialog);
        sideBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Queries one page of songs on the calling thread, adds it to songList, caches pinyin for the
	 * titles, sorts the whole of songList and posts RefreshListRunnable to update the adapter.
	 */
	final void loadSongs() {
		WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
        new java.util.Timer().schedule(new HideWaitDialogTask(this), 15000L);
		final ArtistAdapter adapter = getPullAdapter();
		// Returns before querying, and with the progress dialog still showing, when there is no
		// list view or adapter.
		if (adapter == null) {
			return;
		} else {
			Collection<AlbumInfo> list = MediaLibraryScanner.queryTracks(songPager);
			WAApplication.instance.showProgress(getActivity(), false, null);
			if (list != null) {
				List<AlbumInfo> freshList = new ArrayList<AlbumInfo>();
				freshList.addAll(list);
				// The first page becomes songList; later pages are added to it, so repeated calls
				// build up all the pages read so far.
				if (songList == null) {
					songList = freshList;
				} else {
					songList.addAll(freshList);
				}
				cacheTitles(songPager, list);
			}
            PrimaryNameComparator primaryNameComparator = new PrimaryNameComparator(this);
            // Sorts even when the query returned null, as long as an earlier page filled
            // songList.
            if (songList != null) {
                Collections.sort(songList, primaryNameComparator);
            }
			// An empty or null page leaves pageNo unchanged.
			if (list != null && list.size() > 0) {
				songPager.pageNo++;
			}
			handler.post(new RefreshListRunnable(this, adapter));
		}
	}
	
	@Override
	public final void update(Observable observable, Object data) {
		// Only TYPE_FRAGMENT_HIDE source events act; other data is ignored.
		if (data instanceof SourceEvent) {
			SourceEvent event = (SourceEvent) data;
			if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
				if (handler != null) {
					handler.post(new CheckListRunnable(this));
				}
			}
		}
	}
	
	/**
	 * Each branch sets currentTab and lastSelectedTab together and shows the side bar only for
	 * songs. If that tab's list is non-empty, it reposts the list; if the list is null or empty,
	 * it queries a page. An id that matches no tab button changes nothing.
	 */
	void onTabChanged(int checkedId) {
		if (checkedId == songTabButton.getId()) {
			sideBar.setVisibility(View.VISIBLE);
			currentTab = 0;
			lastSelectedTab = 0;
			if (songList != null && songList.size() > 0) {
				int tab = currentTab;
				List<AlbumInfo> items = songList;
				if (handler != null) {
					handler.post(new ListUpdateTask(this, items, tab));
				}
			} else {
				loadSongs();
			}
		} else if (checkedId == folderTabButton.getId()) {
			sideBar.setVisibility(View.INVISIBLE);
			currentTab = 1;
			lastSelectedTab = 1;
			if (folderList != null && folderList.size() > 0) {
				int tab = currentTab;
				List<AlbumInfo> items = folderList;
				if (handler != null) {
					handler.post(new ListUpdateTask(this, items, tab));
				}
			} else {
				WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
				new Timer().schedule(new HideWaitDialogOnTimeoutTask(this), 15000L);
				if (imageLoader != null) {
					imageLoader.stop();
				}
				ArtistAdapter adapter = getPullAdapter();
				if (adapter != null) {
					Collection<AlbumInfo> found = MediaLibraryScanner.queryTracks(artistPager);
					WAApplication.instance.showProgress(getActivity(), false, null);
					List merged = new ArrayList();
					// When folderList has items, merged is that same list, so addAll changes it in
					// place; otherwise a new list is filled and assigned below.
					if (folderList != null && folderList.size() > 0) {
						merged = folderList;
					}
					if (found != null) {
						merged.addAll(found);
						cacheTitles(artistPager, found);
					}
					// Folder rows sort with TitleNameComparator, album rows with
					// AlbumNameComparator and songs with PrimaryNameComparator.
					Collections.sort(merged, new TitleNameComparator(this));
					folderList = merged;
					if (found != null && found.size() > 0) {
						artistPager.pageNo++;
					}
					adapter.setScrolling(false);
					handler.post(new ApplyFolderListRunnable(this, adapter));
				}
			}
		} else if (checkedId == artistTabButton.getId()) {
			sideBar.setVisibility(View.INVISIBLE);
			currentTab = 2;
			lastSelectedTab = 2;
			// Same steps as the folder branch, but using albumPager, AlbumNameComparator and
			// ApplyArtistListRunnable.
			if (artistList != null && artistList.size() > 0) {
				int tab = currentTab;
				List<AlbumInfo> items = artistList;
				if (handler != null) {
					handler.post(new ListUpdateTask(this, items, tab));
				}
			} else {
				WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
				new Timer().schedule(new HideWaitDialogTimerTask(this), 15000L);
				if (imageLoader != null) {
					imageLoader.stop();
				}
				ArtistAdapter adapter = getPullAdapter();
				if (adapter != null) {
					Collection<AlbumInfo> found = MediaLibraryScanner.queryTracks(albumPager);
					WAApplication.instance.showProgress(getActivity(), false, null);
					List merged = new ArrayList();
					if (artistList != null && artistList.size() > 0) {
						merged = artistList;
					}
					if (found != null) {
						merged.addAll(found);
						cacheTitles(albumPager, found);
					}
					Collections.sort(merged, new AlbumNameComparator(this));
					artistList = merged;
					if (found != null && found.size() > 0) {
						albumPager.pageNo++;
					}
					adapter.setScrolling(false);
					handler.post(new ApplyArtistListRunnable(this, adapter));
				}
			}
		}
	}
	
	AbsListView.OnScrollListener scrollListener = new ScrollListener(this);
	/**
	 * Set by ScrollListener.onScroll: the first visible position, and one past the last, i.e.
	 * first plus visible count; for example 10 and 5 visible rows give 15.
	 */
	int firstVisibleItem;
	int lastVisibleItem;
	
	/** The songs with their title as sort key and the first letter of its spelling (or "#") as index letter. */
	static List<AlbumInfo> sortSongs(LocalMusicFragment fragment, List<AlbumInfo> songs) {
		if (songs == null) {
			return null;
		}
		List<AlbumInfo> sorted = new ArrayList<AlbumInfo>();
		for (AlbumInfo info : songs) {
			// Changes the passed AlbumInfo objects in place; the returned list is new but holds
			// the same instances.
			info.setSortKey(info.title);
			String spelling = fragment.pinyinHelper.getSpelling(info.title);
			// An empty spelling gives "#" rather than calling substring; "zhou" gives "Z" and "3d"
			// gives "#".
			String letter = spelling.length() > 0 ? spelling.substring(0, 1).toUpperCase() : "#";
			info.setSortLetter(letter.matches("[A-Z]") ? letter : "#");
			sorted.add(info);
		}
		return sorted;
	}

	// Caches the pinyin of the name the pager's type sorts by (2: title, 0: artist, 1: album)
	private static void cacheTitles(MediaQuery pager, Collection<AlbumInfo> items) {
		for (AlbumInfo alubm : items) {
			// A null pager or null item is skipped for that item only.
			if (pager != null && alubm != null) {
				String name = null;
				int type = pager.type;
				if (type == 2) {
					name = alubm.title;
				} else if (type == 0) {
					name = alubm.artist;
				} else if (type == 1) {
					name = alubm.album;
				}
				// Names already in titleCache skip the lookup. Otherwise PinyinDao is asked first,
				// and only on a miss is the name converted and the result added to PinyinDao. For
				// example, a type 0 pager caches the pinyin of each item's artist.
				if (name != null && !titleCache.containsKey(name)) {
					String py = null;
					py = PinyinDao.getPinyin(name);
					if (py == null) {
						py = com.galsaza.utils.pinyin.PinyinConverter.toPinyin(name, "");
						if (py != null) {
							PinyinDao.addPinyin(name, py);
						}
					}
					if (py != null) {
						titleCache.put(name, py);
					}
				}
			}
		}
	}
	
	/**
	 * Unwraps HeaderViewListAdapter, which ListView uses when headers or footers are added, so
	 * callers always get the ArtistAdapter.
	 */
	final ArtistAdapter getPullAdapter() {
		if (listView == null) {
			return null;
		} else {
			ListAdapter adapter = listView.getAdapter();
			// Any other adapter type makes the cast throw ClassCastException.
			return adapter instanceof HeaderViewListAdapter ? (ArtistAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (ArtistAdapter) listView.getAdapter();
		}
	}
	
	/**
	 * Sets up and shows the option menu for one row. Option 0 is always disabled. Option 6 is
	 * enabled only when the artist is neither null, blank nor "<UNKNOWN>" in any case, and option
	 * 7 follows the same test on the album; for example, artist "<unknown>" uppercases to
	 * "<UNKNOWN>" and disables option 6.
	 */
	public final void showItems(int position, List<AlbumInfo> alubmList) {
		showSongList(alubmList, position);
		setOption0Enabled(false);
		updateFavoriteOption();
		// Reads the row after showSongList, using the same list and position.
		AlbumInfo song = alubmList.get(position);
		if (song.artist == null || song.artist.toUpperCase().equals("<UNKNOWN>") || song.artist.trim().length() == 0) {
			setOption6Enabled(false);
		} else {
			setOption6Enabled(true);
		}
		if (song.album == null || song.album.toUpperCase().equals("<UNKNOWN>") || song.album.trim().length() == 0) {
			setOption7Enabled(false);
		} else {
			setOption7Enabled(true);
		}
		showOptions(listView);
	}
	
	@Override
	public final void bindListeners() {
		// Needs the buttons and tab group that initViews finds, which is why onCreateView calls
		// initViews first.
		backButton.setOnClickListener(new PopBackClickListener(this));
		moreButton.setOnClickListener(new OpenFragmentClickListener(this));
		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
		tabGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
	}
	
	@Override
	public final void clearState() {
		lastSelectedTab = 0;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before any ListUpdateTask or sortSongs runs, since both call getSpelling on
		// it.
		pinyinHelper = PinyinConverter.getInstance();
		sortHelper = new SortHelper();
	}
	
	@Override
	public final void onStop() {
		lastSelectedTab = 0;
		super.onStop();
	}
}

/*
 * Hosts a music search page with three result tabs (songs, albums and playlists) that share one
 * list adapter. onCreate creates the history popup and marks a search as pending. onCreateView
 * reuses the root view, initViews adds the search box and a second tab bar as list headers only
 * once, and bindListeners attaches the helper listener classes. Each tab searches through
 * ArtistAlbumApi with its own page counter and callback, guarded by the searching flag that
 * endLoading clears. Results reach the adapter through runnables posted to the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.listing;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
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

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.ArtistAlbumApi;
import com.galsaza.store.LoadCallback;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.utils.InputMethodLeakFixer;
import com.galsaza.view.dlg.SearchHistoryPopup;
import com.galsaza.view.dlg.ThirdPointMoreDialog;
import com.galsaza.view.dlg.ThirdPointMoreListener;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.mymusic.TabMusicRecentlyMgtActivity;
import com.galsaza.view.pagesmsccontent.preset.PresetManager;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

/**
 * Most fields are package-private so the listener and runnable classes in this package read and
 * write them directly. keyword, tabIndex, the page counters, the hasMore flags and the result
 * lists form the shared search state.
 */
public final class TtpodSearchFragment extends FavoriteBaseFragment {

	Button backButton;
	Button moreButton;
	/**
	 * Fixed tab bar outside the list; initViews hides it, and SearchScrollListener shows it once
	 * scrolling starts.
	 */
	LinearLayout tabHostLayout;

	private TextView titleView;


	TextView emptyHintView = null;
	/**
	 * Set in onCreate and cleared by the first onActivityCreated, so a keyword given through
	 * setKeyword before then is searched once.
	 */
	private boolean pendingSearch = false;
	/**
	 * True while a request is out; each search method returns early while it is set, and
	 * endLoading or setSearching(false) clears it.
	 */
	boolean searching = false;
	/**
	 * One-based page numbers, one per tab. They reset to 1 when the keyword changes or a popup
	 * pick starts a new search, and SearchLoadMoreRunnable advances them.
	 */
	int songPage = 1;
	int albumPage = 1;
	int playlistPage = 1;
	/**
	 * Current query; each search method compares its argument with this to tell a new query from a
	 * repeat.
	 */
	String keyword = "";
	private RelativeLayout searchBox;

	SearchHistoryPopup searchDialog;

	TextView searchMsgView;

	private String noKeywordMessage = "";
	/**
	 * Matches the size=50 written into the query URLs built below.
	 */
	private final int pageSize = 50;
	int resultOffset = 0;

	/**
	 * Image loader shared with the adapter; its cache is cleared before searches other than song
	 * load-more.
	 */
	private ImageLoader2 loadingHelper;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The adapter is made only once, so a reused view keeps its existing adapter and items.
		final PullableListView resultList = (PullableListView) this.listView;
		if (getResultAdapter() == null) {
			SearchResultAdapter resultAdapter = new SearchResultAdapter(getActivity());
			this.loadingHelper = new ImageLoader2(getActivity());
			resultAdapter.setImageLoader(this.loadingHelper);
			resultAdapter.setChangeListener(new ItemSelectListener(this));
			resultAdapter.setClickListener(new SearchItemClickListener(this));
			resultList.setAdapter(resultAdapter);
		}

		if (!this.pendingSearch) {
			this.listView.setVisibility(View.VISIBLE);
			return;
		}
		// The keyword is trimmed before the call, so searchSongs sees it as unchanged, keeps
		// songPage and posts no clear. A blank keyword starts nothing but still clears
		// pendingSearch.
		if (this.keyword != null && this.keyword.trim().length() > 0) {
			this.keyword = this.keyword.trim();
			searchSongs(this.keyword, false);
		}
		this.pendingSearch = false;
	}

	/**
	 * Last overflow menu built by SearchMoreClickListener.
	 */
	ThirdPointMoreDialog popupMenu = null;

	@Override
	public final void onPause() {
		super.onPause();
		// Posts a footer reset and closes the history popup when the page pauses.
		if (this.handler != null) {
			this.handler.post(new FooterResetRunnable(this));
		}
		if (this.searchDialog != null && this.searchDialog.isShowing()) {
			this.searchDialog.dismiss();
		}
	}

	/**
	 * Created with the fragment, on the thread that constructs it; list updates, clears and the 15
	 * s timeouts are all posted here.
	 */
	Handler handler = new Handler();

	/**
	 * Starts or continues a song search. A keyword that differs from the stored one replaces it,
	 * resets songPage to 1 and posts a list clear. A blank keyword posts LoadMoreCompletedRunnable
	 * after 100 ms and shows the no-keyword message instead of searching. With loadMore false, the
	 * image cache is cleared and the progress dialog shows; loadMore true skips both.
	 * songSearchCallback receives the answer.
	 */
	void searchSongs(String keyword, boolean loadMore) {
		// The empty hint is hidden even when a search is already running and this call returns.
		this.emptyHintView.setVisibility(View.GONE);

		if (this.searching) {
			return;
		}
		if (!loadMore && this.loadingHelper != null) {
			this.loadingHelper.clearCache();
		}
		// Only the song search makes the top tab bar visible.
		this.tabRadioGroup.setVisibility(View.VISIBLE);
		// Example: with "rock" stored and "jazz" passed, songPage returns to 1 and the clear runs
		// on the handler after this method returns.
		if (!keyword.equals(this.keyword)) {
			this.songPage = 1;
			this.keyword = keyword;

			if(this.handler == null){
				return;
			}

			this.handler.post(new ClearListRunnable(this));
		}
		// Checked after the keyword is stored, so a blank argument also replaces the stored
		// keyword.
		if (this.keyword.trim().length() == 0) {
			this.handler.postDelayed(new LoadMoreCompletedRunnable(this), 100L);
			WAApplication.instance.showMessage(getActivity(), this.noKeywordMessage);
			return;
		}

		// Set before the request, so a second tap or pull-up during loading is ignored by the
		// check above.
		this.searching = true;
		if (!loadMore) {
			this.listView.setVisibility(View.VISIBLE);
			this.searchMsgView.setVisibility(View.GONE);
			String message = this.resources.getString(R.string.pleasewait);
			WAApplication.instance.showProgress(getActivity(), true, message);
			this.handler.postDelayed(new HideProgressRunnable(this), 15000L); // loading timeout, 15s
		}
		ArtistAlbumApi.searchSongs(this.keyword, this.songPage, this.songSearchCallback);
	}

	/**
	 * Album version of searchSongs using albumPage and albumSearchCallback. It always clears the
	 * image cache and shows the progress dialog.
	 */
	void searchAlbums(String keyword) {
		this.emptyHintView.setVisibility(View.GONE);
		// Runs before the busy check, so the more button is updated even when the search is
		// skipped; it is hidden unless tabIndex is 0.
		updateMoreButton();

		if (this.searching) {
			return;
		}
		if (this.loadingHelper != null) {
			this.loadingHelper.clearCache();
		}
		if (!keyword.equals(this.keyword)) {
			this.albumPage = 1;
			this.keyword = keyword;

			if(this.handler == null){
				return;
			}

			this.handler.post(new ClearAdapterRunnable(this));
		}
		if (this.keyword.trim().length() == 0) {
			this.handler.postDelayed(new LoadMoreFinishedRunnable(this), 100L);
			WAApplication.instance.showMessage(getActivity(), this.noKeywordMessage);
			return;
		}

		this.searching = true;
		this.listView.setVisibility(View.VISIBLE);
		this.searchMsgView.setVisibility(View.GONE);
		String message = this.resources.getString(R.string.pleasewait);
		WAApplication.instance.showProgress(getActivity(), true, message);
		this.handler.postDelayed(new HideProgressRunnable(this), 15000L); // loading timeout, 15s
		ArtistAlbumApi.searchAlbums(this.keyword, this.albumPage, this.albumSearchCallback);
	}

	/**
	 * Playlist version of searchAlbums using playlistPage and playlistSearchCallback; it leaves
	 * the more button alone.
	 */
	void searchPlaylists(String keyword) {
		this.emptyHintView.setVisibility(View.GONE);

		if (this.searching) {
			return;
		}
		if (this.loadingHelper != null) {
			this.loadingHelper.clearCache();
		}
		if (!keyword.equals(this.keyword)) {
			this.playlistPage = 1;
			this.keyword = keyword;

			if(this.handler == null){
				return;
			}

			this.handler.post(new ClearAdapterRefreshRunnable(this));
		}
		if (this.keyword.trim().length() == 0) {
			this.handler.postDelayed(new LoadMoreEndRunnable(this), 100L);
			WAApplication.instance.showMessage(getActivity(), this.noKeywordMessage);
			return;
		}

		this.searching = true;
		this.listView.setVisibility(View.VISIBLE);
		this.searchMsgView.setVisibility(View.GONE);
		String message = this.resources.getString(R.string.pleasewait);
		WAApplication.instance.showProgress(getActivity(), true, message);
		this.handler.postDelayed(new HideProgressDialogRunnable(this), 15000L); // loading timeout, 15s
		ArtistAlbumApi.searchPlaylists(this.keyword, this.playlistPage, this.playlistSearchCallback);
	}

	/**
	 * Offers the current adapter items for a preset key together with the query URL for the
	 * current song page, for example q=rock, size=50, page=2. An empty or missing list does
	 * nothing.
	 */
	void submitResultList() {
		SearchResultAdapter resultAdapter = getResultAdapter();
		if (resultAdapter != null) {
			List<AlbumInfo> items = resultAdapter.getItems();
			if (items != null && items.size() > 0) {
				PresetInfo request = new PresetInfo();
				// URLEncoder.encode(String) uses the platform default encoding, and the page
				// number comes from songPage.
				String url = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s&size=%s&page=%s",
						URLEncoder.encode(this.keyword), "50", String.valueOf(this.songPage));
				request.activity = getActivity();
				request.anchorView = this.rootView;
				request.id = 0L;
				request.url = url;
				request.presetKey = this.keyword;
				request.page = this.songPage;
				request.offset = this.resultOffset;
				request.title = "";
				request.tracks = items;
				request.queueName = this.keyword + PlaybackContext.getTimestampTag();
				request.sourceName = org.teleal.cling.support.c.a.e.a_2.d;
				request.isRadio = false;
				new PresetManager().show(request);
			}
		}
	}

	// Plays the first sorted result when auto play was requested
	void playResults(List list) {
		// The flag is cleared first, so only the first list after enableAutoPlay is played, even
		// if that list is null or empty.
		if (this.pendingPlayAll) {
			this.pendingPlayAll = false;
			if (list != null) {
				// The sort is in place, so the caller's list is reordered too.
				Collections.sort(list, new ItemCountComparator(this));
				if (list.size() > 0) {
					String url = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s&size=%s&page=%s",
							URLEncoder.encode(this.keyword), "50", String.valueOf(this.songPage));
					list.get(0);
					org.teleal.cling.support.c.a.a.d.a_2 mmd = new org.teleal.cling.support.c.a.a.d.a_2();
					mmd.b = this.keyword;
					mmd.c = org.teleal.cling.support.c.a.e.a_2.d;
					mmd.d = url;
					mmd.j = false;
					DlnaQueueHelper.replaceQueue(mmd, list, 0);
					// Only inside MusicContentPagersActivity does it switch to page 1 and expand
					// the bottom player panel.
					if (getActivity() != null && getActivity() instanceof MusicContentPagersActivity) {
						((MusicContentPagersActivity) getActivity()).showPage(1);
						BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity) getActivity(), true);
					}
					showLoadingThenDismiss();
				}
			}
		}
	}

	/**
	 * Once headers exist, ListView wraps the adapter in a HeaderViewListAdapter, so the wrapped
	 * one is returned. The result is null when there is no list or no adapter yet.
	 */
	SearchResultAdapter getResultAdapter() {
		final PullableListView resultList = (PullableListView) this.listView;
		if (resultList == null) {
			return null;
		}
		final SearchResultAdapter resultAdapter = resultList.getAdapter() instanceof HeaderViewListAdapter ? (SearchResultAdapter) ((HeaderViewListAdapter) resultList
				.getAdapter()).getWrappedAdapter() : (SearchResultAdapter) resultList.getAdapter();
		return resultAdapter;
	}

	private View tabHeaderView = null;
	LinearLayout tabHeaderLayout = null;
	/**
	 * Set by enableTabHeader; initViews then shows the in-list tab header from the start.
	 */
	private boolean showTabHeader = false;
	/**
	 * Tab bar inside the second list header; children 0 to 2 match tabIndex.
	 */
	RadioGroup headerRadioGroup = null;
	RadioGroup tabRadioGroup = null;
	RadioButton songRadio = null;
	RadioButton albumRadio = null;
	RadioButton playlistRadio = null;
	/**
	 * 0 songs, 1 albums, 2 playlists.
	 */
	int tabIndex = 0;

	/**
	 * Per-tab result caches; the tab listener shows a non-empty cache instead of searching again.
	 */
	List<AlbumInfo> songResults = null;
	List<AlbumInfo> albumResults = null;
	List<AlbumInfo> playlistResults = null;

	/**
	 * Per-tab marks that another page exists; SearchLoadMoreRunnable advances a page only when its
	 * mark is set, and a popup pick clears all three.
	 */
	boolean hasMoreSongs = false;
	boolean hasMoreAlbums = false;
	boolean hasMorePlaylists = false;

	Resources resources = null;

	/**
	 * Enabled only on the song tab with at least one item; getCount comes from the unwrapped
	 * adapter, so the two headers are not counted.
	 */
	final void updateMoreButton() {
		SearchResultAdapter resultAdapter = getResultAdapter();
		if (this.tabIndex != 0) {
			this.moreButton.setEnabled(false);
			this.moreButton.setVisibility(View.INVISIBLE);
		} else if (resultAdapter == null || resultAdapter.getCount() == 0) {
			this.moreButton.setEnabled(false);
			this.moreButton.setVisibility(View.INVISIBLE);
		} else {
			this.moreButton.setEnabled(true);
			this.moreButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void initViews() {
		this.resources = WAApplication.instance.getResources();
		this.noKeywordMessage = this.resources.getString(R.string.msg_ttpod_search_no_key);

		this.backButton = rootView.findViewById(R.id.vback);
		this.titleView = rootView.findViewById(R.id.vtitle);
		this.emptyHintView = rootView.findViewById(R.id.vemptyHint);
		this.tabHostLayout = rootView.findViewById(R.id.tabhost_layout);
		this.tabRadioGroup = rootView.findViewById(R.id.radiogroup);
		this.songRadio = rootView.findViewById(R.id.radio_one);
		this.albumRadio = rootView.findViewById(R.id.radio_two);
		this.playlistRadio = rootView.findViewById(R.id.radio_three);

		this.songRadio.setText(this.resources.getString(R.string.txt_ttpod_search_song));
		this.albumRadio.setText(this.resources.getString(R.string.txt_ttpod_search_album));
		this.playlistRadio.setText(this.resources.getString(R.string.txt_ttpod_search_list));
		this.searchMsgView = rootView.findViewById(R.id.vsearch_msg);
		this.moreButton = rootView.findViewById(R.id.vmore);
		this.moreButton.setEnabled(false);
		this.moreButton.setVisibility(View.INVISIBLE);

		setupSearchViews(rootView);

		WifiManager wm = (WifiManager) WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
		String msgText = "";
		// The message text and icon depend on whether Wi-Fi is on when the view is built. The
		// enabled case is HTML with the second line inside a font colour tag.
		if (wm.isWifiEnabled()) {
			msgText = String.format("%s <br> %s", this.resources.getString(R.string.music_search_available_head).toString(),
					"<font color=#999999>" + this.resources.getString(R.string.music_search_available_end).toString() + "</font>");
			this.searchMsgView.setText(Html.fromHtml(msgText));
			Drawable drawable = getResources().getDrawable(R.drawable.icon_available_search);
			// setCompoundDrawables draws nothing without bounds, so each icon is sized to its
			// minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			this.searchMsgView.setCompoundDrawables(null, drawable, null, null);
		} else {
			this.searchMsgView.setText(this.resources.getString(R.string.music_search_not_available).toString());
			Drawable drawable = getResources().getDrawable(R.drawable.icon_not_available_search);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			this.searchMsgView.setCompoundDrawables(null, drawable, null, null);
		}

		// onCreateView calls this again for a reused root view. The header count check keeps the
		// two headers from being added twice, and searchBox, tabHeaderLayout and headerRadioGroup
		// keep their earlier values.
		boolean addHeaders = this.listView.getHeaderViewsCount() == 0;
		// Header
		if (addHeaders) {
			View header = View.inflate(getActivity(), R.layout.item_ttpod_search_box, null);
			this.searchBox = header.findViewById(R.id.vsearch_box);
			this.listView.addHeaderView(header);
		}
		// Header 2
		if (addHeaders) {
			// The second header holds another three-button tab bar; it stays hidden until a popup
			// pick, setHeaderVisible or enableTabHeader shows it.
			this.tabHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_radiogroup_3_radiobtns, null);
			this.tabHeaderLayout = this.tabHeaderView.findViewById(R.id.tabhost_layout);
			this.headerRadioGroup = this.tabHeaderView.findViewById(R.id.radiogroup);
			((RadioButton) this.headerRadioGroup.getChildAt(0)).setText(this.resources.getString(R.string.txt_ttpod_search_song));
			((RadioButton) this.headerRadioGroup.getChildAt(1)).setText(this.resources.getString(R.string.txt_ttpod_search_album));
			((RadioButton) this.headerRadioGroup.getChildAt(2)).setText(this.resources.getString(R.string.txt_ttpod_search_list));
			this.tabHeaderLayout.setVisibility(View.GONE);
			this.listView.addHeaderView(this.tabHeaderView);
		}

		this.tabHostLayout.setVisibility(View.GONE);
		this.emptyHintView.setVisibility(View.GONE);
		this.titleView.setText(this.resources.getString(R.string.title_search).toUpperCase());

		if (this.showTabHeader) {
			this.tabHeaderLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * If called before onActivityCreated, the pending first search uses this keyword.
	 */
	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public final void bindListeners() {
		// Needs onCreate and initViews to have run first, because searchDialog, searchBox and
		// headerRadioGroup must exist. The header bar gets RadioCheckListener and the top bar gets
		// SearchTabCheckedListener.
		bindBackClick(this.backButton);

		this.headerRadioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

		this.tabRadioGroup.setOnCheckedChangeListener(new SearchTabCheckedListener(this));

		this.moreButton.setOnClickListener(new SearchMoreClickListener(this));

		this.searchDialog.setListener(new SearchDialogCallback(this));
		this.searchBox.setOnClickListener(new SearchBoxClickListener(this));

		this.refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
		this.listView.setOnScrollListener(new SearchScrollListener(this));
	}

	@Override
	public final void initData() {
	}

	/**
	 * Listener for overflow menu items, attached each time SearchMoreClickListener builds a menu.
	 */
	ThirdPointMoreListener popupAdapter = new ConfirmDialogListener(this);

	/**
	 * One callback per tab, created with the fragment and reused for every request of that tab.
	 */
	final LoadCallback songSearchCallback = new ListLoadCallback(this);

	final LoadCallback albumSearchCallback = new AlbumListCallback(this);

	final LoadCallback playlistSearchCallback = new SingerListCallback(this);

	/**
	 * Set by enableAutoPlay and consumed by playResults.
	 */
	boolean pendingPlayAll = false;

	@Override
	public final void update(Observable observable, Object data) {
		super.update(observable, data);
		// On a fragment-hide source event, the adapter is redrawn on the handler.
		if (data instanceof SourceEvent && ((SourceEvent) data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
			if (this.handler != null) {
				this.handler.post(new SearchAdapterRefresher(this));
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before onCreateView, because bindListeners sets the popup's listener.
		this.searchDialog = new SearchHistoryPopup(getActivity(), "ttpod_search");
		this.pendingSearch = true;
	}

	public final void enableAutoPlay() {
		this.pendingPlayAll = true;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A cached rootView is detached from its old parent before it is returned, since a view
		// can have only one parent. initView runs again but adds the headers only once.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.frag_menu_search, null);
		} else {
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if (parent != null) {
				parent.removeView(this.rootView);
			}
		}

		// Views are looked up and listeners rebound each time the view is handed out.
		initViews();
		bindListeners();
		return this.rootView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		InputMethodLeakFixer.clearInputMethodViews(getActivity());
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Only a fixed marker string is saved; keyword and results are not written to the bundle.
		outState.putString("TTPodSearch", "TTPodSearch:saveKey");
	}

	/**
	 * Opens TabMusicRecentlyMgtActivity with recently_key 1 and the adapter items as a
	 * Serializable extra. The cast throws ClassCastException if the item list is not Serializable.
	 */
	final void openResultManager() {
		SearchResultAdapter resultAdapter = getResultAdapter();
		if (resultAdapter != null) {
			Intent i = new Intent(getActivity(), TabMusicRecentlyMgtActivity.class);
			i.putExtra("recently_key", 1);
			i.putExtra("recently_list", (Serializable) resultAdapter.getItems());
			startActivity(i);
		}
	}

	/**
	 * Takes effect only when called before initViews runs.
	 */
	public final void enableTabHeader() {
		this.showTabHeader = true;
	}

	/** Finds the result list, its pull-to-refresh layout and the content box in the page. */
	final void setupSearchViews(View root) {
		this.contentView = root.findViewById(R.id.vcontent);
		this.refreshLayout = (PullToRefreshLayout) root.findViewById(R.id.refresh_view);
		this.listView = (PullableListView) root.findViewById(R.id.vlist);
	}

	/** A search answer arrived: a new search may start. */
	static void endLoading(TtpodSearchFragment page) {
		page.searching = false;
	}

	/**
	 * Static bridge to searchSongs.
	 */
	static void searchSongsAgain(TtpodSearchFragment page, String keyword, boolean loadMore) {
		page.searchSongs(keyword, loadMore);
	}

	/**
	 * Hands a list to playResults, which plays it only when auto play is pending.
	 */
	static void applySongResults(TtpodSearchFragment page, List list) {
		page.playResults(list);
	}

	/**
	 * Static bridge to submitResultList.
	 */
	static void confirmAction(TtpodSearchFragment page) {
		page.submitResultList();
	}

	/**
	 * Unchecks the three tabs of the top tab bar without telling its listener: a RadioGroup reports an unchecked button
	 * as checked, which would switch back to the old tab.
	 */
	static void resetTabs(TtpodSearchFragment page) {
		page.tabRadioGroup.setOnCheckedChangeListener(null);
		page.tabRadioGroup.clearCheck();
		page.tabRadioGroup.setOnCheckedChangeListener(new SearchTabCheckedListener(page));
	}

	/** Makes the tab whose header button has the given id the current tab. */
	static void selectTab(TtpodSearchFragment page, int checkedId) {
		// The last matching child wins, and an id that matches no child leaves tabIndex unchanged.
		for (int i = 0; i < page.headerRadioGroup.getChildCount(); i++) {
			if (page.headerRadioGroup.getChildAt(i).getId() == checkedId) {
				page.tabIndex = i;
			}
		}
	}

	/** Ends the pull-down and pull-up animations of the result list. */
	final void hideAllResults() {
		completeRefresh();
	}

	/**
	 * Unlike updateMoreButton, this ignores the tab and the item count.
	 */
	final void setMoreButtonVisible(boolean visible) {
		this.moreButton.setEnabled(visible);
		this.moreButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Replaces the adapter items and scrolls to position; as with ListView.setSelection, the
	 * position counts the two header rows.
	 */
	final void showItems(List<AlbumInfo> list, int position) {
		SearchResultAdapter resultAdapter = getResultAdapter();
		if (resultAdapter != null) {
			resultAdapter.setItems(list);
			resultAdapter.notifyDataSetChanged();
			this.listView.setSelection(position);
		}
	}

	final void setSearching(boolean searching) {
		this.searching = searching;
	}

	final void closeSearchPanel() {
		if (this.searchDialog != null && this.searchDialog.isShowing()) {
			this.searchDialog.dismiss();
		}
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden header takes no space.
	 */
	final void setHeaderVisible(boolean visible) {
		this.tabHeaderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	final void showContentView(View view) {
		view.setVisibility(View.VISIBLE);
	}
}

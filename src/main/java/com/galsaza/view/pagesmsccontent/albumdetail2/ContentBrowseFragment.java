/*
 * Search page over Qingting content with four result modes, each with its own list, more-flag and
 * offset. initViews builds the view once, with a header holding one tab group plus a floating
 * copy, and bindListeners wires them to helper listener classes. search shows the loading views,
 * gets a token through DeviceManager and calls the mode's QingtingApi search. The callbacks fill
 * that mode's list and redraw it only if it is the shown mode. refreshFooter, cancelPending and
 * the handler's delayed runnables end loads, waits and redraws.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapters2.RadioSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.detail.MediaDetailBase;
import com.galsaza.qingting.api.DeviceManager;
import com.galsaza.qingting.api.QingtingApi;
import com.galsaza.qingting.api.SearchCallback;
import com.galsaza.qingting.api.TokenCallback;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.view.dlg.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.p;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Qingting search page. A keyword picked in the search popup is looked up in four modes, one tab
 * each: 0 all types, 1 live channels, 2 on-demand channels, 3 on-demand programs. The tabs stand
 * in the list header (bottomTabGroup) and, once the header has scrolled away, in a copy floating
 * over the list (topTabGroup in scrollTopView). A mode's results are searched when its tab is
 * first shown for the keyword; the searches answer every result at once, so a pull for more
 * loads nothing further.
 */
public final class ContentBrowseFragment extends MusicPagerFragment {

	/** The shown tab: 0 all, 1 live channels, 2 on-demand channels, 3 on-demand programs. */
	int mode = 0;
	/**
	 * Stored as typed, untrimmed. While it is empty, switchMode fetches nothing and showItems
	 * keeps the empty hint hidden.
	 */
	String keyword = "";

	/**
	 * One list per mode, chosen by itemsOf. The search callbacks fill them and clearSort empties
	 * them.
	 */
	List<MediaDetailBase> items0 = new ArrayList<>();
	List<MediaDetailBase> items1 = new ArrayList<>();
	List<MediaDetailBase> items2 = new ArrayList<>();
	List<MediaDetailBase> items3 = new ArrayList<>();
	/**
	 * ModeLoadCallback and load set these through setHasMore: true when an answer had items, false
	 * after an error or a pull past the first page.
	 */
	boolean hasMore0, hasMore1, hasMore2, hasMore3;
	/** Advanced by 50 per pull for more while the mode has results. */
	int offset0, offset1, offset2, offset3;

	View emptyView;
	View loadingView;
	View resultsView;
	View scrollTopView;
	PTRListView pullToRefresh;
	RadioGroup topTabGroup;
	RadioGroup bottomTabGroup;
	/** The "all types" tab of the header. */
	RadioButton sortGroup;
	/**
	 * Handler() binds to the looper of the thread that constructs the fragment; every runnable
	 * posted here runs there.
	 */
	Handler handler = new Handler();
	final ClickHandler clickHandler = new ClickHandler();

	private Button backButton;
	private View searchBox;
	private SearchHistoryPopup searchDialog;

	/** Handles the title bar, the search box and the floating tabs (via ViewClickListener). */
	final class ClickHandler {
		void onViewClick(View view) {
			// Views are told apart by identity against the fields set in initViews.
			if (view == backButton) {
				getActivity().getSupportFragmentManager().popBackStack();
			} else if (view == searchBox) {
				searchDialog.show(rootView);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.frag_qingting_search;
	}

	@Override
	public void initViews() {
		if (pullToRefresh != null) {
			// The kept view comes back (after a detail page): its list, tabs and results stay.
			return;
		}
		backButton = (Button) rootView.findViewById(R.id.vback);
		rootView.findViewById(R.id.vmore).setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.vtitle)).setText(R.string.title_qingting_search);
		searchBox = rootView.findViewById(R.id.vsearch_box);
		emptyView = rootView.findViewById(R.id.emtpy_layout);
		loadingView = rootView.findViewById(R.id.vloading);
		scrollTopView = rootView.findViewById(R.id.vtab_float);
		topTabGroup = (RadioGroup) scrollTopView.findViewById(R.id.vtab_group);
		pullToRefresh = (PTRListView) rootView.findViewById(R.id.vlist);
		pullToRefresh.setMode(p.PULL_FROM_END);
		// Inflated without a parent so it can become a list header. It stays hidden until the
		// first search.
		resultsView = LayoutInflater.from(getActivity()).inflate(R.layout.item_qingting_search_tabs, null);
		bottomTabGroup = (RadioGroup) resultsView.findViewById(R.id.vtab_group);
		// Child indexes in the header group are also the mode numbers, so child 0 is mode 0.
		sortGroup = (RadioButton) bottomTabGroup.getChildAt(0);
		resultsView.setVisibility(View.GONE);
		// Adding a header makes the ListView wrap the adapter in a HeaderViewListAdapter, which
		// getAdapter unwraps.
		pullToRefresh.getRefreshableView().addHeaderView(resultsView);
		RadioSearchAdapter adapter = new RadioSearchAdapter(getActivity());
		adapter.setItemListener(new ItemClickListener(this));
		adapter.setListener(new RootAdapterListener(this));
		pullToRefresh.setAdapter(adapter);
		searchDialog = new SearchHistoryPopup(getActivity(), "qingting_search");
	}

	@Override
	public void bindListeners() {
		backButton.setOnClickListener(new ViewClickListener(this));
		searchBox.setOnClickListener(new ViewClickListener(this));
		topTabGroup.setOnCheckedChangeListener(new TopTabCheckListener(this));
		bottomTabGroup.setOnCheckedChangeListener(new BottomTabCheckListener(this));
		pullToRefresh.setOnRefreshListener(new LoadMoreRefreshListener(this));
		pullToRefresh.getRefreshableView().setOnScrollListener(new ScrollVisibilityListener(this));
		searchDialog.setListener(new SortSelectListener(this));
	}

	@Override
	public void initData() {
		// Called without a callback when the data is set up. search later uses the callback form
		// to obtain a token.
		DeviceManager.init();
	}

	@Override
	public void onPause() {
		// Dismissed here so the popup does not stay over a page that is no longer in front.
		searchDialog.dismiss();
		super.onPause();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Rows of the playing item are highlighted: redraw them when the player page hides.
		if (data instanceof SourceEvent && ((SourceEvent) data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
			// Posted so the adapter is touched on the handler's thread, whatever thread the
			// observable notifies from.
			handler.post(new NotifyDataRunnable(this));
		}
	}

	public RadioSearchAdapter getAdapter() {
		// Null until initViews has built the list.
		if (pullToRefresh == null) {
			return null;
		}
		ListAdapter adapter = pullToRefresh.getRefreshableView().getAdapter();
		// Unwraps the header wrapper so the cast below gets the RadioSearchAdapter itself.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return (RadioSearchAdapter) adapter;
	}

	List<MediaDetailBase> itemsOf(int m) {
		// Any m other than 0, 1 or 2 maps to items3, so -1 or 7 would also get the programs list.
		return m == 0 ? items0 : m == 1 ? items1 : m == 2 ? items2 : items3;
	}

	/**
	 * Shows the tab whose button has the given id (in either tab group), checks it in both groups
	 * and searches the keyword in that mode when it has no results yet.
	 */
	static void switchMode(ContentBrowseFragment f, int checkedId) {
		View button = f.bottomTabGroup.findViewById(checkedId);
		// The id is looked up in the header group only, and the button's index there is the mode:
		// the third button gives mode 2. An id not found gives -1 and nothing changes.
		int m = button == null ? -1 : f.bottomTabGroup.indexOfChild(button);
		if (m < 0 || m == f.mode) {
			return;
		}
		// mode is set before the buttons are checked. A check-change listener that calls back here
		// for the same tab therefore stops at the guard above instead of looping.
		f.mode = m;
		((RadioButton) f.topTabGroup.getChildAt(m)).setChecked(true);
		((RadioButton) f.bottomTabGroup.getChildAt(m)).setChecked(true);
		f.showItems();
		// Each mode is searched once per keyword. A tab that already has results only redisplays
		// them, and before any keyword nothing is fetched.
		if (f.itemsOf(m).isEmpty() && f.keyword.length() > 0) {
			f.search(m, f.keyword);
		}
	}

	/** Hands the shown mode's results to the adapter; the empty hint shows when there are none. */
	void showItems() {
		RadioSearchAdapter adapter = getAdapter();
		if (adapter == null) {
			return;
		}
		List<MediaDetailBase> list = itemsOf(mode);
		// Before any search the hint stays hidden even with no items, so a fresh page shows no
		// empty hint.
		emptyView.setVisibility(list.isEmpty() && keyword.length() > 0 ? View.VISIBLE : View.GONE);
		adapter.setMode(mode);
		adapter.setItems(list);
		adapter.notifyDataSetChanged();
	}

	/** Ends a pull for more and hides the loading hint, once a search has answered. */
	static void refreshFooter(ContentBrowseFragment f) {
		f.loadingView.setVisibility(View.GONE);
		// Completion is posted rather than done inline, so it runs after the current callback has
		// returned.
		f.handler.post(new RefreshCompleteRunnable(f));
	}

	/** Drops pending list updates before an item is played; a please-wait shows for 3 s. */
	static void cancelPending(ContentBrowseFragment f) {
		// Removes every runnable posted on this handler, including a pending 15 s
		// ClearLoadingRunnable or a list redraw.
		f.handler.removeCallbacksAndMessages(null);
		RadioSearchAdapter adapter = f.getAdapter();
		if (adapter != null) {
			adapter.getImageLoader().stop();
		}
		WAApplication.instance.showProgress(f.getActivity(), true, f.getString(R.string.pleasewait));
		// A single 3000 ms dismiss replaces the timeouts just removed.
		f.handler.postDelayed(new DismissWaitRunnable(f), 3000L);
	}

	/** Forgets the results of every mode, before a new keyword is searched. */
	static void clearSort(ContentBrowseFragment f) {
		for (int m = 0; m < 4; m++) {
			f.itemsOf(m).clear();
		}
		f.hasMore0 = f.hasMore1 = f.hasMore2 = f.hasMore3 = false;
		// Offsets back at 0 make the next load of each mode a fresh search instead of the no-more
		// path in load.
		f.offset0 = f.offset1 = f.offset2 = f.offset3 = 0;
		f.showItems();
	}

	/**
	 * Each loadModeN passes that mode's own offset, so load can tell a first search from a pull
	 * for more.
	 */
	static void loadMode0(ContentBrowseFragment f, String keyword) {
		f.load(0, f.offset0, keyword);
	}

	static void loadMode1(ContentBrowseFragment f, String keyword) {
		f.load(1, f.offset1, keyword);
	}

	static void loadMode2(ContentBrowseFragment f, String keyword) {
		f.load(2, f.offset2, keyword);
	}

	static void loadMode3(ContentBrowseFragment f, String keyword) {
		f.load(3, f.offset3, keyword);
	}

	private void load(int m, int offset, String keyword) {
		// Offset 0 means the mode has not been searched for this keyword; loadMode2 with offset2
		// at 0 searches mode 2.
		if (offset == 0) {
			search(m, keyword);
			return;
		}
		// Past the first page: the search already answered everything it has.
		setHasMore(m, false);
		// Ends the pull and the loading hint even though nothing is fetched.
		refreshFooter(this);
		WAApplication.instance.showMessage(getActivity(), getString(R.string.msg_ttpod_search_no_more_results));
	}

	void setHasMore(int m, boolean more) {
		if (m == 0) {
			hasMore0 = more;
		} else if (m == 1) {
			hasMore1 = more;
		} else if (m == 2) {
			hasMore2 = more;
		} else {
			hasMore3 = more;
		}
	}

	/** Searches the keyword in the given mode, once the Qingting session has its token. */
	void search(final int m, final String keyword) {
		// A null or blank keyword leaves the page and the stored keyword untouched.
		if (keyword == null || keyword.trim().length() == 0) {
			return;
		}
		// Stored before the request so switchMode can search other tabs for the same word.
		this.keyword = keyword;
		searchDialog.dismiss();
		resultsView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		// The inline loading view shows only for a mode that is still empty; the progress dialog
		// shows in every case.
		if (itemsOf(m).isEmpty()) {
			loadingView.setVisibility(View.VISIBLE);
		}
		WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
		// ClearLoadingRunnable runs 15000 ms later whether or not the search has answered.
		// cancelPending's removeCallbacksAndMessages drops it.
		handler.postDelayed(new ClearLoadingRunnable(this), 15000L);
		// Modes 1 and 2 get their own callback classes. Modes 0 and 3 share ModeLoadCallback,
		// which keeps m to know which list to fill.
		final SearchCallback callback = m == 1 ? new SearchLoadCallback(this)
				: m == 2 ? new SecondSearchLoadCallback(this) : new ModeLoadCallback(m);
		// Trimmed and percent-encoded before it goes into the request: "rock music " becomes
		// "rock%20music".
		final String name = Uri.encode(keyword.trim());
		// The search runs only once a token is loaded. A token failure goes to the same callback's
		// onLoadError, so the page ends its loading just as for a failed search.
		DeviceManager.init(new TokenCallback() {
			@Override
			public void onTokenLoaded(String token) {
				if (m == 0) {
					QingtingApi.searchAll(name, token, callback);
				} else if (m == 1) {
					QingtingApi.searchLiveChannels(name, token, callback);
				} else if (m == 2) {
					QingtingApi.searchOnDemandChannels(name, token, callback);
				} else {
					QingtingApi.searchOnDemandPrograms(name, token, callback);
				}
			}

			@Override
			public void onFailure() {
				callback.onLoadError();
			}
		});
	}

	/** Results of modes 0 and 3 (modes 1 and 2 have SearchLoadCallback and SecondSearchLoadCallback). */
	private final class ModeLoadCallback implements SearchCallback {

		/**
		 * The mode this answer belongs to, fixed when the request was made. The shown tab may have
		 * changed since.
		 */
		private final int m;

		ModeLoadCallback(int m) {
			this.m = m;
		}

		@Override
		public void onLoadSuccess(List<MediaDetailBase> items) {
			refreshFooter(ContentBrowseFragment.this);
			WAApplication.instance.showProgress(getActivity(), false, null);
			// A null or empty answer clears the more-flag; any item sets it.
			setHasMore(m, items != null && items.size() > 0);
			if (items != null) {
				// Results are appended to the mode's list; clearSort is what empties it for a new
				// keyword.
				itemsOf(m).addAll(items);
			}
			// An answer for a mode in the background is stored but not drawn until its tab is
			// shown.
			if (m == mode) {
				showItems();
			}
		}

		@Override
		public void onLoadError() {
			refreshFooter(ContentBrowseFragment.this);
			WAApplication.instance.showProgress(getActivity(), false, null);
			setHasMore(m, false);
			// The message needs the activity; once detached, only the flags and the list update.
			if (getActivity() != null) {
				WAApplication.instance.showMessage(getActivity(),
						getString(R.string.sourcemanage_iheart_search_006));
			}
			// Redrawing brings back the empty hint for the shown mode when it has no items.
			if (m == mode) {
				showItems();
			}
		}
	}
}

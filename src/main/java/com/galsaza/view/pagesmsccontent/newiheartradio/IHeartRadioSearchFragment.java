/*
 * Runs a five-tab search screen over IHeartApi2 with one shared keyword, a result list, page
 * counter and hasData flag for each tab, and a single isSearching flag that stops every search
 * method while a request is outstanding. Switching tabs shows that tab's cached list or starts a
 * search. Each search clears the adapter when the keyword changes, shows a progress dialog,
 * schedules a 15-second dismiss and passes the tab's StationListListener to the API. Views are
 * built once in initViews on the first onCreateView, and listeners are rebound on every
 * onCreateView. The adapter is attached in onActivityCreated after the list headers exist, which
 * is why getResultAdapter unwraps a HeaderViewListAdapter.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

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

import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.galsaza.AiDu.R;
import com.galsaza.adapters.SearchMainAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.IHeartApi2;
import com.galsaza.iheart.StationListListener;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.view.dlg.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * rootView, listView and refreshLayout are not declared here; they come from the
 * FavoriteBaseFragment side.
 */
public final class IHeartRadioSearchFragment extends FavoriteBaseFragment {
	private Button backButton;
	private TextView titleView;
	private Button moreButton = null;
	/**
	 * Every search method hides this first; it is made VISIBLE (0) only when the list shown for a
	 * tab is null or empty.
	 */
	TextView emptyHintView = null;
	private RelativeLayout searchBoxLayout;
	/**
	 * Its text and icon are picked once in initViews from the Wi-Fi state, and it is hidden (GONE,
	 * 8) as soon as a search is sent.
	 */
	TextView searchMsgView;
	/**
	 * Set by onCreate and cleared by onActivityCreated after one tab-one search attempt; while it
	 * is false, onActivityCreated only makes the list visible.
	 */
	private boolean pendingSearch = false;
	/**
	 * While true, every search method returns after hiding the empty hint. SearchResultCallback
	 * clears it on both success and failure; the 15-second dismiss runnables leave it untouched.
	 */
	boolean isSearching = false;
	SearchHistoryPopup historyPopup;
    /**
     * Page index for each tab, passed as the page argument of that tab's IHeartApi2 search; a
     * search method resets its own counter to 0 on a new keyword, and resetSearchResults resets
     * all five.
     */
    int pageOne = 0;
    int pageTwo = 0;
    int pageThree = 0;
    int pageFour = 0;
    int pageFive = 0;
    /**
     * One keyword is shared by all tabs, so a tab switch searches the same text; the search
     * methods store it untrimmed.
     */
    String keyword = "";
	private String noKeyHint = "";
	
	private final int pageSize;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment; all
	 * dismiss, reset, timeout and result runnables are posted through it.
	 */
	Handler handler;
	View headerView;
	LinearLayout topTabLayout;
	LinearLayout headerTabLayout;
	RadioGroup headerRadioGroup;
	RadioGroup radioGroup;
	RadioButton radioOne;
	RadioButton radioTwo;
	RadioButton radioThree;
	RadioButton radioFour;
	RadioButton radioFive;
	
	/**
	 * Tab index 0 to 4, set by onTabChecked; showResults also passes it to the adapter as the view
	 * type.
	 */
	int currentTab;

	/**
	 * Per-tab caches; clear() in resetSearchResults empties them but keeps the same list objects.
	 */
	List<SourceItem> resultsOne;
	List<SourceItem> resultsTwo;
	List<SourceItem> resultsThree;
	List<SourceItem> resultsFour;
	List<SourceItem> resultsFive;
	/**
	 * searchTabFive resets this to 0 on every call, even one that isSearching then blocks.
	 */
	int offset;
	
	/**
	 * Whether the last response for a tab carried items; SearchResultCallback sets hasDataOne and
	 * resetSearchResults clears all five.
	 */
	boolean hasDataOne;
	boolean hasDataTwo;
	boolean hasDataThree;
	boolean hasDataFour;
	boolean hasDataFive;

	ImageLoader2 imageLoader;
	Resources resources;
	StationListListener callbackOne;
	final StationListListener callbackTwo;
	final StationListListener callbackThree;
	final StationListListener callbackFour;
	final StationListListener callbackFive;
	/**
	 * Shared by every per-station details request sent by loadFeaturedStationDetails.
	 */
	StationListListener addToLibraryCallback;
    
	/**
	 * Only plain fields are set here; views, resources and the image loader stay null until
	 * initViews runs.
	 */
	public IHeartRadioSearchFragment() {
		pageSize = 50;
		handler = new Handler();

		headerView = null;
		topTabLayout = null;
		headerTabLayout = null;
		headerRadioGroup = null;
		radioGroup = null;
		radioOne = null;
		radioTwo = null;
		radioThree = null;
		radioFour = null;
		radioFive = null;
		
		currentTab = 0;

		resultsOne = new ArrayList<SourceItem>();
		resultsTwo = new ArrayList<SourceItem>();
		resultsThree = new ArrayList<SourceItem>();
		resultsFour = new ArrayList<SourceItem>();
		resultsFive = new ArrayList<SourceItem>();
		offset = 0;

	    hasDataOne = false;
	    hasDataTwo = false;
	    hasDataThree = false;
	    hasDataFour = false;
	    hasDataFive = false;

		imageLoader = null;
		//存储不同的resources
		resources = null;
		// Routing by tab: callbackOne answers searchStations (tab 0), callbackThree searchArtists
		// (tab 1), callbackFour searchTracks (tab 2), callbackTwo searchTalkShows (tab 3) and
		// callbackFive searchFeaturedStations (tab 4).
		callbackOne = new SearchResultCallback(this);
		callbackTwo = new TabFourSearchCallback(this);
		callbackThree = new TabTwoSearchCallback(this);
		callbackFour = new TabThreeSearchCallback(this);
		callbackFive = new TabFiveSearchCallback(this);
		addToLibraryCallback = new AddToLibraryCallback(this);
	}
	
	@Override
	public final void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		// The cast requires the inherited list to be a PullableListView. An adapter is created
		// only when none is attached, so a root view reused by onCreateView keeps its adapter and
		// items.
		PullableListView listView = (PullableListView) this.listView;
		if (getResultAdapter() == null) {
			SearchMainAdapter adapter = new SearchMainAdapter(this.getActivity());
			adapter.setImageLoader(this.imageLoader);

			adapter.setItemListener(new ResultItemClickListener(this));
			adapter.setListener(new ResultMoreClickListener(this));
			// initViews has already added two header views, so ListView wraps this adapter in a
			// HeaderViewListAdapter.
			listView.setAdapter(adapter);
		}
        
		// With a pending search, a non-blank keyword is trimmed first, so searchTabOne sees a
		// string equal to this.keyword and keeps pageOne and the adapter items. pendingSearch is
		// cleared even for a blank keyword, so the search is tried at most once per onCreate.
		if (!this.pendingSearch) {
			 this.listView.setVisibility(0);
			 return;
		} else {
				String kws = this.keyword;
				if ((kws != null) && (kws.trim().length() > 0)) {
						this.keyword = this.keyword.trim();
						searchTabOne(this.keyword);
				}
				this.pendingSearch = false;
			}
	}
	
	//切换标签：已有数据直接显示，否则按当前关键词搜索
	void onTabChecked(int checkedId) {
		// Example: choosing the third button sets currentTab to 2. If resultsThree holds 12 items,
		// they are shown at once with view type 2; otherwise searchTabThree runs with the
		// unchanged keyword, so pageThree is kept. An id that matches none of the five buttons
		// changes nothing.
		if (checkedId == this.radioOne.getId()) {
			this.currentTab = 0;
			if ((this.resultsOne != null) && (this.resultsOne.size() > 0)) {
				showResults(this.currentTab, this.resultsOne);
			} else {
				searchTabOne(this.keyword);
			}
		} else if (checkedId == this.radioTwo.getId()) {
			this.currentTab = 1;
			if ((this.resultsTwo != null) && (this.resultsTwo.size() > 0)) {
				showResults(this.currentTab, this.resultsTwo);
			} else {
				searchTabTwo(this.keyword);
			}
		} else if (checkedId == this.radioThree.getId()) {
			this.currentTab = 2;
			if ((this.resultsThree != null) && (this.resultsThree.size() > 0)) {
				showResults(this.currentTab, this.resultsThree);
			} else {
				searchTabThree(this.keyword);
			}
		} else if (checkedId == this.radioFour.getId()) {
			this.currentTab = 3;
			if ((this.resultsFour != null) && (this.resultsFour.size() > 0)) {
				showResults(this.currentTab, this.resultsFour);
			} else {
				searchTabFour(this.keyword);
			}
		} else if (checkedId == this.radioFive.getId()) {
			this.currentTab = 4;
			if ((this.resultsFive != null) && (this.resultsFive.size() > 0)) {
				showResults(this.currentTab, this.resultsFive);
			} else {
				searchTabFive(this.keyword);
			}
		}
	}
	
	//清空所有标签的分页、状态和结果
	void resetSearchResults() {
		this.pageOne = 0;
		this.pageTwo = 0;
		this.pageThree = 0;
		this.pageFour = 0;
		this.pageFive = 0;
		this.hasDataOne = false;
		this.hasDataTwo = false;
		this.hasDataThree = false;
		this.hasDataFour = false;
		this.hasDataFive = false;
		if (this.resultsOne != null) {
			this.resultsOne.clear();
		}
		if (this.resultsTwo != null) {
			this.resultsTwo.clear();
		}
		if (this.resultsThree != null) {
			this.resultsThree.clear();
		}
		if (this.resultsFour != null) {
			this.resultsFour.clear();
		}
		if (this.resultsFive != null) {
			this.resultsFive.clear();
		}
		// The adapter's visible items are cleared and redrawn separately; with no list view or
		// adapter yet, only the fields are reset.
		if (this.listView != null) {
			SearchMainAdapter adapter = this.getResultAdapter();
			if (adapter != null) {
				adapter.getItems().clear();
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	void clearImageCache() {
		if (this.imageLoader != null) {
			this.imageLoader.clearCache();
		}
	}
	
	/**
	 * Sends one loadStationDetails request per cached tab-five item, so 3 featured stations give 3
	 * requests and an empty or null cache gives none; isSearching is neither checked nor set.
	 */
	void loadFeaturedStationDetails() {
		if ((this.resultsFive != null) && (this.resultsFive.size() > 0)) {
			int size = this.resultsFive.size();
			for (int i = 0; i < size; i++) {
				IHeartApi2.loadStationDetails(this.resultsFive.get(i).contentId, this.addToLibraryCallback);
			}
		}
	}
	
	/**
	 * The host activity must be a MusicContentPagersActivity and initViews must have loaded
	 * resources. WaitTimeoutRunnable is posted to run 5 seconds later.
	 */
	void showWaitingProgress() {
		BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity) this.getActivity(), true);
		WAApplication.instance.showProgress(this.getActivity(), true, this.resources.getString(R.string.pleasewait));
		this.handler.postDelayed(new WaitTimeoutRunnable(this), 5000L);
	}
	
	/**
	 * Does nothing when no adapter is attached; the tab index doubles as the adapter's view type.
	 */
	private void showResults(int paramInt, List<SourceItem> paramList) {
		SearchMainAdapter adapter = this.getResultAdapter();
		if (adapter != null) {
			if ((paramList != null) && (paramList.size() > 0)) {
				this.emptyHintView.setVisibility(8);
			} else {
				this.emptyHintView.setVisibility(0);
			}
			adapter.setViewType(paramInt);
			adapter.setItems(paramList);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * The other four search methods follow this same flow with their own counter, runnables, API
	 * call and listener; paramString must not be null, because equals is called on it.
	 */
	void searchTabOne(String paramString) {
		this.emptyHintView.setVisibility(8);
        // While a search is outstanding, the call stops after hiding the empty hint.
        if (!isSearching) {
            // A new keyword restarts paging at 0 and clears the shown items; with no list view or
            // adapter yet, the method stops with the keyword stored but no request sent.
            if (!paramString.equals(this.keyword)) {
                this.pageOne = 0;
                this.keyword = paramString;
                if (this.listView == null) {
                     return;
                } else {
                	SearchMainAdapter adapter = this.getResultAdapter();
                	if (adapter == null) {
                		return;
                	}
                	adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                } 
            }
            // A blank keyword such as three spaces sends nothing: ResetSearchTabOneRunnable is
            // posted for 100 ms later and the no-key hint is shown.
            if (this.keyword.trim().length() == 0) {
            	this.handler.postDelayed(new ResetSearchTabOneRunnable(this), 100L);
                WAApplication.instance.showMessage(this.getActivity(), this.noKeyHint);
            } else {
            	// isSearching is set before the request so that no other search can start until
            	// the listener answers.
            	this.isSearching = true;
                this.listView.setVisibility(0);
                this.searchMsgView.setVisibility(8);
            	String displayStr = this.resources.getString(R.string.pleasewait);
                WAApplication.instance.showProgress(this.getActivity(), true, displayStr);
                this.handler.postDelayed(new DismissLoadingTabOneRunnable(this), 15000L);
                // SearchResultCallback receives the answer and merges it into resultsOne.
                IHeartApi2.searchStations(this.keyword, this.pageOne, this.callbackOne);
           }
        }
	}
	
	/**
	 * Same flow as searchTabOne for tab index 1, using pageTwo and callbackThree.
	 */
	void searchTabTwo(String paramString) {
		this.emptyHintView.setVisibility(8);
        if (!this.isSearching) {
                if (!paramString.equals(this.keyword)) {
                        this.pageTwo = 0;
                        this.keyword = paramString;
                        if (this.listView == null) {
                                 return;
                        } else {
                        	SearchMainAdapter adapter = this.getResultAdapter();
                        	if (adapter == null) {
                        		return;
                        	}
                        	adapter.getItems().clear();
                            adapter.notifyDataSetChanged();
                       } 
                }
                if (this.keyword.trim().length() == 0) {
                	this.handler.postDelayed(new ResetSearchRunnable(this), 100L);
                    WAApplication.instance.showMessage(this.getActivity(), this.noKeyHint);
                } else {
                	this.isSearching = true;
                    this.listView.setVisibility(0);
                    this.searchMsgView.setVisibility(8);
                	String displayStr = this.resources.getString(R.string.pleasewait);
                    WAApplication.instance.showProgress(this.getActivity(), true, displayStr);
                    // After 15 s this only hides the progress dialog; isSearching stays as it is.
                    this.handler.postDelayed(new DismissLoadingRunnable(this), 15000L);
                    IHeartApi2.searchArtists(this.keyword, this.pageTwo, this.callbackThree);
               }
	   }
	}
	
	/**
	 * Same flow as searchTabOne for tab index 2, using pageThree and callbackFour.
	 */
	void searchTabThree(String paramString) {
		this.emptyHintView.setVisibility(8);
		if (!this.isSearching) {
			if (!paramString.equals(this.keyword)) {
				this.pageThree = 0;
				this.keyword = paramString;
				if (this.listView == null) {
				    return;
				} else {
					SearchMainAdapter adapter = this.getResultAdapter();
					if (adapter == null) {
						return;
					}
					adapter.getItems().clear();
					adapter.notifyDataSetChanged();
				} 
			}
			if (this.keyword.trim().length() == 0) {
				this.handler.postDelayed(new ResetSearchDelayRunnable(this), 100L);
				WAApplication.instance.showMessage(this.getActivity(), this.noKeyHint);
			} else {
				this.isSearching = true;
				this.listView.setVisibility(0);
				this.searchMsgView.setVisibility(8);
				String displayStr = this.resources.getString(R.string.pleasewait);
				WAApplication.instance.showProgress(this.getActivity(), true, displayStr);
				this.handler.postDelayed(new DismissLoadingDelayRunnable(this), 15000L);
				IHeartApi2.searchTracks(this.keyword, this.pageThree, this.callbackFour);
		   }
		}
	}
	
	/**
	 * Same flow as searchTabOne for tab index 3, using pageFour and callbackTwo.
	 */
	void searchTabFour(String paramString) {
		this.emptyHintView.setVisibility(8);
		if (!this.isSearching) {
			if (!paramString.equals(this.keyword)) {
				this.pageFour = 0;
				this.keyword = paramString;
				if (this.listView == null) {
				    return;
				} else {
					SearchMainAdapter adapter = this.getResultAdapter();
					if (adapter == null) {
						return;
					}
					adapter.getItems().clear();
					adapter.notifyDataSetChanged();
				} 
			}
			if (this.keyword.trim().length() == 0) {
				this.handler.postDelayed(new ResetSearchTimeoutRunnable(this), 100L);
				WAApplication.instance.showMessage(this.getActivity(), this.noKeyHint);
			} else {
				this.isSearching = true;
				this.listView.setVisibility(0);
				this.searchMsgView.setVisibility(8);
				String displayStr = this.resources.getString(R.string.pleasewait);
				WAApplication.instance.showProgress(this.getActivity(), true, displayStr);
				this.handler.postDelayed(new DismissLoadingTimeoutRunnable(this), 15000L);
				IHeartApi2.searchTalkShows(this.keyword, this.pageFour, this.callbackTwo);
		   }
		}
	}
	
	/**
	 * Same flow as searchTabOne for tab index 4, using pageFive and callbackFive.
	 */
	final void searchTabFive(String paramString) {
		this.offset = 0;
		this.emptyHintView.setVisibility(8);
		if (!this.isSearching) {
			if (!paramString.equals(this.keyword)) {
				this.pageFive = 0;
				this.keyword = paramString;
				if (this.listView == null) {
				    return;
				} else {
					SearchMainAdapter adapter = this.getResultAdapter();
					if (adapter == null) {
						return;
					}
					adapter.getItems().clear();
					adapter.notifyDataSetChanged();
				} 
			}
			if (this.keyword.trim().length() == 0) {
				this.handler.postDelayed(new ResetSearchTabFiveRunnable(this), 100L);
				WAApplication.instance.showMessage(this.getActivity(), this.noKeyHint);
			} else {
				this.isSearching = true;
				this.listView.setVisibility(0);
				this.searchMsgView.setVisibility(8);
				String displayStr = this.resources.getString(R.string.pleasewait);
				WAApplication.instance.showProgress(this.getActivity(), true, displayStr);
				this.handler.postDelayed(new DismissLoadingTabFiveRunnable(this), 15000L);
				IHeartApi2.searchFeaturedStations(this.keyword, this.pageFive, this.callbackFive);
		   }
		}
	}
	
	/**
	 * Returns null before the list view exists and unwraps the header wrapper otherwise; either
	 * cast throws ClassCastException if the list holds another adapter type.
	 */
	final SearchMainAdapter getResultAdapter() {
		SearchMainAdapter adapter;
		if (this.listView == null) {
			adapter = null;
		} else if (this.listView.getAdapter() instanceof HeaderViewListAdapter) {
			adapter = (SearchMainAdapter) ((HeaderViewListAdapter) this.listView.getAdapter()).getWrappedAdapter();
		} else {
			adapter = (SearchMainAdapter) this.listView.getAdapter();
		}
		return adapter;
	}
	
	@Override
	public final void initViews() {
		//获取多语言对象
		resources = WAApplication.instance.getResources();
		noKeyHint = resources.getString(R.string.msg_ttpod_search_no_key);
		//储存图片的工具类
		imageLoader = new ImageLoader2(this.getActivity());
		//返回按钮
		backButton = (Button) rootView.findViewById(R.id.vback);
		//顶部title
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		//没有任何数据时，显示提示内容
	    emptyHintView = (TextView) rootView.findViewById(R.id.vemptyHint);
	    //顶部切换标签
	    topTabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
	    //顶部切换标签不显示
	    topTabLayout.setVisibility(8);
	    //空数据提示不显示
	    emptyHintView.setVisibility(8);
	    //切换控制组件
	    radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
	    // onTabChecked compares the checked id against the ids of these five buttons.
	    radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
	    radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
	    radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
	    radioFour = (RadioButton) rootView.findViewById(R.id.radio_four);
	    radioFive = (RadioButton) rootView.findViewById(R.id.radio_five);
	    
	    radioOne.setText(resources.getString(R.string.sourcemanage_iheart_search_002));
	    radioTwo.setText(resources.getString(R.string.sourcemanage_iheart_search_003));
	    radioThree.setText(resources.getString(R.string.sourcemanage_iheart_search_004));
	    radioFour.setText(resources.getString(R.string.sourcemanage_iheart_search_005));
	    radioFive.setText(resources.getString(R.string.sourcemanage_iheart_search_010));
	    //显示对应帮助信息
	    searchMsgView = (TextView) rootView.findViewById(R.id.vsearch_msg);
	    this.moreButton = ((Button) this.rootView.findViewById(R.id.vmore));
	    // INVISIBLE (4) keeps the disabled button's layout space.
	    this.moreButton.setEnabled(false);
	    this.moreButton.setVisibility(4);
	    initCommonViews(rootView);
	    WifiManager wifiManager = (WifiManager) WAApplication.instance.getSystemService(android.content.Context.WIFI_SERVICE);
	    // isWifiEnabled reports whether Wi-Fi is switched on, not whether a network is connected.
	    boolean  isWifiConnected = wifiManager.isWifiEnabled();
	    if(isWifiConnected){
	    	String msgStr = resources.getString(R.string.sourcemanage_iheart_search_008).toString();
	    	String msgStrTwo = resources.getString(R.string.sourcemanage_iheart_search_009).toString();
	    	// Html.fromHtml puts the two messages on separate lines and renders the second one in
	    	// grey.
	    	searchMsgView.setText(Html.fromHtml(String.format("%s <br> %s", msgStr,
	    			"<font color=#999999>" + msgStrTwo + "</font>")));
	    	Drawable drawable= getResources().getDrawable(R.drawable.icon_available_search);
			// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
			// set to its minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			searchMsgView.setCompoundDrawables(null, drawable, null, null);
	    }else{
	    	searchMsgView.setText(resources.getString(R.string.music_search_not_available).toString());
	    	Drawable drawable= getResources().getDrawable(R.drawable.icon_not_available_search);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			searchMsgView.setCompoundDrawables(null, drawable, null, null);
	    }
	    
	    // The search box header is added first and the tab header second, both before
	    // onActivityCreated sets an adapter.
	    View searchBoxView = View.inflate(this.getActivity(), R.layout.item_ttpod_search_box, null);
	    searchBoxLayout = (RelativeLayout) searchBoxView.findViewById(R.id.vsearch_box);
	    this.listView.addHeaderView(searchBoxView);
	    
	    headerView = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.item_tab_radiogroup_5_radiobtns, null);
		// The first five children of this group must be RadioButtons; they get the same labels as
		// the top tabs.
		headerRadioGroup = (RadioGroup) headerView.findViewById(R.id.radiogroup);
		headerTabLayout = (LinearLayout) headerView.findViewById(R.id.tabhost_layout);
  		((RadioButton) headerRadioGroup.getChildAt(0)).setText(resources.getString(R.string.sourcemanage_iheart_search_002));
        ((RadioButton) headerRadioGroup.getChildAt(1)).setText(resources.getString(R.string.sourcemanage_iheart_search_003));
        ((RadioButton) headerRadioGroup.getChildAt(2)).setText(resources.getString(R.string.sourcemanage_iheart_search_004));
        ((RadioButton) headerRadioGroup.getChildAt(3)).setText(resources.getString(R.string.sourcemanage_iheart_search_005));
        ((RadioButton) headerRadioGroup.getChildAt(4)).setText(resources.getString(R.string.sourcemanage_iheart_search_010));
      	headerTabLayout.setVisibility(8);
     	listView.addHeaderView(headerView);
        
	    topTabLayout.setVisibility(8);
	    emptyHintView.setVisibility(8);
	    titleView.setText(resources.getString(R.string.sourcemanage_iheart_search_001).toUpperCase());
	}
	
	@Override
	public final void bindListeners() {
		backButton.setOnClickListener(new PopBackClickListener(this));
		headerRadioGroup.setOnCheckedChangeListener(new HeaderTabCheckedListener(this));
		radioGroup.setOnCheckedChangeListener(new TopTabCheckedListener(this));
		historyPopup.setListener(new HistoryItemListener(this));
		searchBoxLayout.setOnClickListener(new SearchBoxClickListener(this));
		refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
		listView.setOnScrollListener(new SearchScrollListener(this));
	}
	
	public final void doNothing() {
	}
	
	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		historyPopup = new SearchHistoryPopup(getActivity(), "iheartradio_search");
		pendingSearch = true;
	}
	
	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
			Bundle paramBundle) {
		// The root view is reused when the view is created again; it is first detached from its
		// old parent if it still has one, because a view can have only one parent.
		if (this.rootView == null) {
			// A reused root view keeps its views and list headers, so initViews runs only on this
			// first inflation.
			this.rootView = paramLayoutInflater.inflate(R.layout.frag_niheartradio_search_main, null);
			initViews();
		} else if (this.rootView.getParent() != null) {
			((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
		}
		bindListeners();
		return this.rootView;
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		// When no adapter is attached yet, neither the image cache is cleared nor the popup
		// dismissed.
		SearchMainAdapter adapter = getResultAdapter();
		if (adapter != null) {
			adapter.getImageLoader().clearCache();
			if ((this.historyPopup != null) && (this.historyPopup.isShowing())) {
				this.historyPopup.dismiss();
			}
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}
	
	@Override
	public final void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
	}
	
	@Override
	public final void update(Observable paramObservable, Object paramObject) { 
		super.update(paramObservable, paramObject);
		if ((paramObject instanceof SourceEvent)
				&& (((SourceEvent) paramObject).getType() == SourceEventType.TYPE_FRAGMENT_HIDE)) {  
			this.handler.post(new FragmentHideRunnable(this));
		}
	}
}

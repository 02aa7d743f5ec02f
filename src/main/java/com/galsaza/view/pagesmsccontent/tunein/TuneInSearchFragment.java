/*
 * Searches TuneIn by keyword and sends each result either to browsing or to playback. onCreateView
 * inflates or reuses the layout, then initViews builds the popup, adapter and views and
 * bindListeners wires them, on every call. A tap on the search box opens the history popup; search
 * builds the request URL, dismisses the popup, shows the list with a progress dialog and hands the
 * request to SearchService with the shared searchCallback. Result items open a category page, open
 * a page of child sections, load detail, or are loaded and queued for play through
 * SearchResultCallback.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.tunein.SearchCallbackHolder;
import com.galsaza.store.tunein.SearchService;
import com.galsaza.store.tunein.content.SearchConfig;
import com.galsaza.store.tunein.content.SearchResultAdapter;
import com.galsaza.store.tunein.content.SearchResultItem;
import com.galsaza.store.tunein.content.SearchType;
import com.galsaza.view.dlg.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import java.util.ArrayList;
import java.util.List;

public final class TuneInSearchFragment extends MusicPagerFragment {
    /** 后退按钮 */
    Button backButton = null;

    /** 标题 */
    TextView titleView;

    /** 更多按钮 */
    Button moreButton;

    /** 搜索框 */
    View searchBox;

    /** 空内容区域提示 */
    TextView emptyHintView;

    /** 列表 */
    PTRListView listView;

    /** 内容根view */
    View layoutView;

    /** 搜索弹框 */
    SearchHistoryPopup searchDialog;

    /** 搜索适配器 */
    SearchResultAdapter searchAdapter;

    /** 搜索提示 */
    private TextView searchMsgView;

    /** 资源文件 */
    private Resources resources = null;

    /** 主线程处理器 */
    Handler handler = new Handler();

    /** 回调函数 */
    final SearchCallbackHolder searchCallback = new SearchLoadListener(this);

    /**
     * 打开分类页
     */
    final void openCategory(SearchResultItem item) {
        // A new browse page showing the item's text and url is pushed into the vfrag container;
        // this fragment keeps no reference to it.
        TuneInBrowseFragment fragment = new TuneInBrowseFragment();
        fragment.setItemText(item.text);
        fragment.setItemUrl(item.url);
        FragmentNavigator.showFragment(getActivity(), R.id.vfrag, fragment, true);
    }

    /**
     * 取得条目后播放
     */
    final void playItem(SearchResultItem item) {
        // Playback starts only once SearchService delivers the item to a SearchResultCallback
        // bound to this item.
        SearchService.loadItem(item, new SearchResultCallback(this, item));
    }

    /**
     * 打开子项列表
     */
    final void openSections(SearchResultItem item) {
        String subtitle = item.url;
        // A non-empty item url is used, otherwise the item text: for url "" and text "News" the
        // page receives "News" as its url.
        String title = subtitle == null || subtitle.length() == 0 ? item.text : subtitle;
        TuneInBrowseFragment fragment = new TuneInBrowseFragment();
        fragment.setDisplayMode("show sections");
        List<SearchResultItem> list = new ArrayList<>();
        // The children are copied into a new list, so the browse page does not share the item's
        // own list; children must not be null.
        list.addAll(item.children);
        fragment.setSections(list);
        fragment.setItemText(item.text);
        fragment.setItemUrl(title);
        FragmentNavigator.showFragment(getActivity(), R.id.vfrag, fragment, true);
    }

    /**
     * 取得条目详情
     */
    final void loadItemDetail(SearchResultItem item) {
        // The detail is delivered to an ItemDetailCallback bound to this item rather than returned
        // here.
        SearchService.loadItem(item, new ItemDetailCallback(this, item));
    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#initViews()
     */
    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();

        // 后退按钮
        backButton = (Button) layoutView.findViewById(R.id.vback);

        // 搜索框
        searchBox = layoutView.findViewById(R.id.vsearch_box);

        // 标题
        titleView = (TextView) layoutView.findViewById(R.id.vtitle);

        // 空内容区域提示
        emptyHintView = (TextView) layoutView.findViewById(R.id.vemptyHint);
        // The empty hint, the more button and the result list all start hidden; search makes the
        // list visible once a query is sent.
        emptyHintView.setVisibility(View.GONE);

        // 更多按钮
        moreButton = (Button) layoutView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);

        // 搜索弹框
        searchDialog = new SearchHistoryPopup(getActivity(), "tunein_search");

        // Because initViews runs on every onCreateView, a reused layout gets a new popup and a new
        // adapter each time.
        listView = (PTRListView) layoutView.findViewById(R.id.vlist);
        listView.setVisibility(View.GONE);

        this.searchMsgView = (TextView) layoutView.findViewById(R.id.vsearch_msg);

        // 适配器
        searchAdapter = new SearchResultAdapter(getActivity());
        // The adapter is set to the SEARCH type before it is attached to the list.
        searchAdapter.setSearchType(SearchType.SEARCH);
        listView.setAdapter(searchAdapter);
    }

    /**
     * 搜索
     */
    final void search(String keyword) {
        // A null or empty keyword is ignored: no popup dismissal, no progress dialog and no
        // request. For the keyword "jazz fm" the URL carries jazz%20fm between baseUrl and the
        // partnerId parameter.
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword is URL-encoded before it is appended, so spaces or ampersands stay
            // inside the keyword parameter.
            String url = SearchConfig.baseUrl + Uri.encode(keyword) + "&partnerId=" + SearchConfig.partnerId;
            searchDialog.dismiss();
            searchMsgView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
            // Results go to the shared searchCallback field, so every search reports through the
            // same listener object.
            SearchService.loadUrl(url, searchCallback);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#bindListeners()
     */
    @Override
    public final void bindListeners() {
        // 后退按钮
        backButton.setOnClickListener(new PopBackClickListener(this));

        // 搜索框按钮
        searchBox.setOnClickListener(new SearchButtonClickListener(this));

        // 搜索选择事件
        searchDialog.setListener(new SearchSelectHandler(this));

        // 搜索项点击
        listView.setOnItemClickListener(new SearchItemClickListener(this));

        // 图标点击
        searchAdapter.setPickListener(new SearchPickListener(this));
    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#initExtras()
     */
    @Override
    public final void initExtras() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view must be detached from its previous parent before it is returned, or adding
        // it again would fail. A view without a parent is returned as is.
        if (this.layoutView == null) {
            // The layout is inflated without being attached to the container; the fragment
            // framework adds the returned view itself.
            this.layoutView = inflater.inflate(R.layout.frag_menu_radiotune_search, container, false);
        } else if (layoutView.getParent() != null) {
            ((ViewGroup) layoutView.getParent()).removeView(this.layoutView);
        }

        // 初始化View
        initViews();

        // 但定View事件
        bindListeners();

        // The same view object is returned on later calls, but initViews has just reset the list,
        // the hint and the more button to hidden.
        return this.layoutView;
    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#onPause()
     */
    @Override
    public final void onPause() {
        // The popup is dismissed before super.onPause so it does not stay open over a paused page;
        // the null check covers a pause before initViews has run.
        if (searchDialog != null) {
            searchDialog.dismiss();
        }

        super.onPause();
    }
}

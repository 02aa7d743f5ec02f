/*
 * Shows one Ximalaya category, which the caller must place in category before the page is created,
 * as a list with two tabs. onCreate detaches the page from source and playback notifications,
 * initViews builds the tabs, image loader and adapter, and onActivityCreated seeds items with an
 * "all" entry for the category and calls loadCategory. Loads go through AlbumLoader and report to
 * albumCallback for subcategories or songCallback for album pages, and the loading flag stops a
 * second request from starting while it is set. Paged results accumulate in moreItems through
 * appendItems, while showItems replaces the adapter's list for a given tab.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ximalaya.XimalayaClassifyAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.source.SourceManager;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.store.ximalaya.AlbumCallback;
import com.galsaza.store.ximalaya.AlbumLoader;
import com.galsaza.store.ximalaya.XimalayaItem;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import java.util.ArrayList;
import java.util.List;

public final class XimalayaClassifyFragment extends MusicPagerFragment {
    /** 标题 */
    private TextView titleView = null;

    /** 後退按鈕 */
    private Button backButton = null;

    /** 更多按鈕 */
    private Button moreButton = null;

    /**
     * Tab container, made visible in initViews and given the content background in initData.
     */
    private LinearLayout classifyLayout;

    /** 资源文件 */
    private Resources resources = null;

    /** 適配器 */
    XimalayaClassifyAdapter classifyAdapter;

    /** 當前分類 */
    XimalayaItem category = null;

    /** 內容加載中 */
    boolean loading = false;

    // 表示 tab
    private RadioGroup radioGroup = null;

    /**
     * First tab, labelled with the genre string.
     */
    RadioButton songRadio = null;

    /**
     * Second tab, labelled with the anchor string.
     */
    RadioButton albumRadio = null;

    int pageIndex = 0;

    /**
     * Each onActivityCreated rebuilds this list with allItem as its only entry.
     */
    List<XimalayaItem> items = new ArrayList<XimalayaItem>();

    /**
     * Collects every non-empty page passed to appendItems; appendItems only ever adds to it.
     */
    List<XimalayaItem> moreItems = new ArrayList<XimalayaItem>();

    private boolean pendingRefresh = false;

    /**
     * True when the last page given to appendItems had at least one entry.
     */
    boolean hasMore = false;

    private int startPage = 1;

    /**
     * Page number passed to AlbumLoader.loadAlbums; it starts at 1.
     */
    int pageNo = 1;

    Handler handler = new Handler();

    ImageLoader2 imageLoader = null;

    /**
     * Entry that stands for the whole category; its id is set to the category id.
     */
    private XimalayaItem allItem = new XimalayaItem();

    /**
     * Callback given to loadAlbums for the paged album results.
     */
    AlbumCallback songCallback = new ClassifySongCallback(this);

    /**
     * Callback given to loadSubCategories for the category's subcategories.
     */
    AlbumCallback albumCallback = new ClassifyAlbumCallback(this);

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#onPause()
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Pending image loads stop when the page pauses; the loader exists only after initViews
        // has run.
        if (imageLoader != null) {
            imageLoader.stop();
        }
    }

    /**
     * 初始化UI
     */
    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        // 標題欄
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // 後退按鈕
        backButton = (Button) rootView.findViewById(R.id.vback);

        classifyLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        classifyLayout.setVisibility(View.VISIBLE);
        // 更多按鈕
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // 更多按鈕顯示搜索
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        // The more button shows a search icon and opens SearchFragment through
        // ClassifySearchClickListener.
        moreButton.setVisibility(View.VISIBLE);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.vradio_group);
        songRadio = (RadioButton) rootView.findViewById(R.id.radio_song);
        albumRadio = (RadioButton) rootView.findViewById(R.id.radio_album);
        // 设置 标签
        songRadio.setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_genre));
        albumRadio.setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_anchor));

        // 設置標題
        titleView.setText(category.name.toUpperCase());
        // 空内容提示
        View view = rootView;
        String emptyText = WAApplication.instance.getResources().getString(R.string.txt_label_nothing);
        if (view != null) {
            View emptyView = view.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyTextView = (TextView) emptyView;
                if (emptyText != null) {
                    emptyTextView.setText(emptyText);
                }
            }
        }
        // The empty hint gets its text here but stays hidden until a load result decides.
        setEmptyVisible(false);

        // 图片加载器
        this.imageLoader = new ImageLoader2(getActivity());

        // 初始化列表
        initCommonViews(rootView);

        // 顯示的适配器 TAB1
        classifyAdapter = new XimalayaClassifyAdapter(getActivity());
        // Selections go to ClassifySelectListener, and the adapter shares the page's image loader,
        // so onPause and each new load can stop its requests.
        classifyAdapter.setSelectListener(new ClassifySelectListener(this));

        classifyAdapter.setImageLoader(imageLoader);

        // listView is set up by initCommonViews above, so this line must follow that call.
        this.listView.setAdapter(classifyAdapter);
    }

    final void loadCategory() {
        // While loading is true the call returns without starting a request or showing the
        // progress dialog.
        if (!loading) {
            loading = true;

            if (imageLoader != null) {
                // Image loads for the previous list stop before new content is requested.
                imageLoader.stop();
            }

            // 提示
            WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));

            // 加載喜馬拉雅內容
            AlbumLoader.loadSubCategories(this.category.id, albumCallback);
        }
    }

    /**
     * 停止图片加载
     */
    final void cancelImageLoading() {
        if (imageLoader != null) {
            imageLoader.stop();
        }
    }

    /**
     * 按頁加載當前分類內容
     */
    final void loadAlbumPage() {
        // The empty hint is hidden before the loading check, so it is hidden even when the request
        // is skipped.
        setEmptyVisible(false);
        if (!loading) {
            loading = true;
            if (imageLoader != null) {
                imageLoader.stop();
            }
            WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
            // The current pageNo is passed unchanged; this method does not advance it.
            AlbumLoader.loadAlbums(category.id, pageNo, songCallback);
        }
    }

    /**
     * 顯示指定頁簽的列表
     */
    final void showItems(int tabIndex, List<XimalayaItem> list) {
        // Without an adapter only the empty hint is shown.
        XimalayaClassifyAdapter adapter = classifyAdapter;
        if (adapter == null) {
            setEmptyVisible(true);
        } else {
            // The hint shows for a null or empty list and hides otherwise; the adapter still
            // receives the list, so an empty one clears the tab.
            if (list != null && (list == null || list.size() > 0)) {
                setEmptyVisible(false);
            } else {
                setEmptyVisible(true);
            }
            adapter.setTabIndex(tabIndex);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 追加加載到的內容
     */
    final void appendItems(List<XimalayaItem> list) {
        // For a page of 3 items hasMore becomes true and moreItems grows by 3; for a null or empty
        // page hasMore becomes false and moreItems is left as it was.
        if (list != null && list.size() != 0) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if (list != null && list.size() > 0) {
            moreItems.addAll(list);
        }
        XimalayaClassifyAdapter adapter = classifyAdapter;
        List<XimalayaItem> allItems = moreItems;
        // The empty hint is only switched on here, when nothing has accumulated; this method never
        // hides it after a non-empty page.
        if (allItems == null || allItems != null && allItems.size() <= 0) {
            setEmptyVisible(true);
        }
        if (adapter != null) {
            // Appended pages are always shown under tab index 1.
            adapter.setTabIndex(1);
            adapter.setItems(allItems);
            adapter.notifyDataSetChanged();
        }
    }

	/**
	 * Always returns false, so any caller that checks it sees pulling as disabled for this page.
	 */
	public final boolean isPullEnabled() {
		return false;
	}

	/**
     * 注册监听器
     */
    @Override
    public final void bindListeners() {
        // 更多按鈕
        moreButton.setOnClickListener(new ClassifySearchClickListener(this));
        // 後退
        backButton.setOnClickListener(new PopBackClickListener(this));
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new ClassifyRefreshListener(this));
        // 滾動事件
        listView.setOnScrollListener(new ClassifyScrollListener(this));
        // 頁簽切換
        radioGroup.setOnCheckedChangeListener(new ClassifyCheckedListener(this));
    }
    @Override
    protected final int getLayoutId() {
        return R.layout.frag_menu_xmly_classify;
    }

    /**
     * {@inheritDoc}
     *
     * @see MusicPagerFragment#onActivityCreated(Bundle)
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loading view is shown before the first category request is made.
        setLoadingVisible(true);
        // allItem is reused across activity creation; items is rebuilt on each run.
        if (this.allItem == null) {
            this.allItem = new XimalayaItem();
        }

        // On each run allItem takes the current category id and the localized all-genres name, and
        // is re-added as the first and only entry of items.
        this.allItem.id = this.category.id;
        this.allItem.name = WAApplication.instance.getResources().getString(R.string.txt_xmly_genre_all);
        this.allItem.all = true;
        items.clear();
        items.add(allItem);

        loadCategory();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // After the base onCreate, the page is removed as an observer of source changes and of
        // playback events, so those notifications do not reach its update method.
        super.onCreate(savedInstanceState);

        // 移除数据源切换通知观察者
        SourceManager.getInstance().deleteObserver(this);

        // 移除播放通知观察者
        PlayerEventNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public final void initData() {
        // Reads resources, which initViews assigns, so this must run after initViews.
        classifyLayout.setBackgroundColor(resources.getColor(R.color
                .content_bg));
        radioGroup.setBackgroundColor(resources.getColor(R.color
                .content_bg));
    }

}

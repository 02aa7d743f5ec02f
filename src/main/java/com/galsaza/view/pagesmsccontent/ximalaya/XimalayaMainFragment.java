/*
 * Shows the top-level Ximalaya category list and opens a category or the search page from it.
 * initViews sets the title, empty hint and adapter. onActivityCreated then either shows the empty
 * hint when no source is set or requests the categories through AlbumLoader, and AlbumLoadCallback
 * applies the result to the adapter and the hint. Item clicks open XimalayaClassifyFragment for
 * the tapped category, and the more button opens search.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ximalaya.XimalayaMainAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.store.ximalaya.AlbumCallback;
import com.galsaza.store.ximalaya.AlbumLoader;
import com.galsaza.utils.InputMethodLeakFixer;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

import java.util.Timer;

public final class XimalayaMainFragment extends MusicPagerFragment {
    private TextView titleView = null;

    /** 後退按鈕 */
    private Button backButton = null;

    /** 更多按鈕 */
    private Button moreButton = null;

    /** 资源文件 */
    private Resources resources = null;

    /**
     * Holds the category list; AlbumLoadCallback fills it and CategoryItemClickListener reads from
     * it by position.
     */
    XimalayaMainAdapter adapter = null;

    Handler handler = new Handler();

    /** 主页数据回调 */
    AlbumCallback albumCallback = new AlbumLoadCallback(this);

    /**
     * 初始化控件
     */
    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();

        // 取得标题栏
        this.titleView = (TextView) rootView.findViewById(R.id.vtitle);

        // 后退按钮
        this.backButton = (Button) rootView.findViewById(R.id.vback);

        // 更多按钮
        this.moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

        // 设置标题
        titleView.setText(WAApplication.instance.getResources().getString(R.string.title_ximalaya).toUpperCase());

        // 设置空内容提示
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
        // Hidden at first; the load result or a missing source decides whether it shows.
        setEmptyVisible(false);

        initCommonViews(rootView);

        // 适配器
        adapter = new XimalayaMainAdapter(getActivity());
        // listView is created by initCommonViews just above, so the adapter can only be attached
        // after that call.
        this.listView.setAdapter(adapter);
    }

    /**
     * 供回调切换空内容提示
     */
    final void showEmpty(boolean visible) {
        // Lets AlbumLoadCallback switch the hint through the base class method.
        setEmptyVisible(visible);
    }

	public final boolean isPullEnabled() {
		return false;
	}

	/**
     * 注册监听器
     */
    @Override
    public final void bindListeners() {
        // The back button is wired through the base class helper rather than a
        // PopBackClickListener.
        this.bindBackClick(backButton);
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        moreButton.setOnClickListener(new SearchOpenClickListener(this));
    }

    @Override
    public final void initExtras() {
        setLoadingVisible(true);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_menu_xmly_main;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no source set, no request is made and only the empty hint is shown.
        if (WAApplication.instance.getSource() == null) {
            this.setEmptyVisible(true);

        } else {
            // 显示加载视图
            WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
            // 设置加载最长独占15秒
            Timer loadTimer = new Timer();
            // The progress dialog is hidden after 15 * 1000 = 15000 ms even if the callback has
            // not yet arrived; the task runs on the Timer's own thread.
            loadTimer.schedule(new HideLoadingTask(this), 15 * 1000);

            // 取数据
            AlbumLoader.loadCategories(albumCallback);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // References that the input method holds to this activity's views are cleared after the
        // base onDestroy.
        InputMethodLeakFixer.clearInputMethodViews(getActivity());
    }

    @Override
    public final void onPause() {
        super.onPause();

        // 停止图片加载
        if (adapter != null) {
            // Image loads stop on pause; the adapter must return a non-null image loader here.
            adapter.getImageLoader().stop();
        }
    }
}

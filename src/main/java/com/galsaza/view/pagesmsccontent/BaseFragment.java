/*
 * Base of the content pages: onCreate calls initExtras, and onCreateView inflates getLayoutId once
 * and calls initViews, bindListeners and initData on every view creation. The static pageStack is
 * shared by all instances: onPageShown moves a page to its end and makes it current, and onDestroy
 * takes it out. onPause calls onPauseView and onDestroy calls clearState first; subclasses
 * override these empty hooks.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the content pages: onCreateView inflates getLayoutId() once (a kept view is detached from
 * its old parent), then runs initViews, bindListeners and initData.
 */
public class BaseFragment extends Fragment {

    /**
     * Kept across view recreations, so a page comes back with the views and state it had.
     */
    public View rootView;
    public View contentView;
    public ListView listView;
    public PullToRefreshLayout refreshLayout;

    /** The content pages in the order they were last shown; current is the one on screen. */
    protected static final PageStack pageStack = new PageStack();

    /**
     * One stack for all pages: entries run from oldest to most recently shown, without duplicates.
     */
    protected static final class PageStack {
        public final List<BaseFragment> entries = new ArrayList<BaseFragment>();
        public BaseFragment current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initExtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // With a null root, the layout's own layout_ attributes on its top view are not
            // applied.
            rootView = inflater.inflate(getLayoutId(), null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // The hooks also run when rootView is reused, so they must tolerate being called again.
        initViews();
        bindListeners();
        initData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint set before the page resumes does not record it as shown.
        if (isVisibleToUser && isResumed()) {
            onPageShown();
        }
    }

    /** Called each time the page comes on screen again; records it as the current page. */
    public void onPageShown() {
        // Remove then add moves the page to the end: [A, B, C] with B shown becomes [A, C, B].
        pageStack.entries.remove(this);
        pageStack.entries.add(this);
        pageStack.current = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseView();
    }

    @Override
    public void onDestroy() {
        // clearState runs while the page is still in the stack.
        clearState();
        pageStack.entries.remove(this);
        if (pageStack.current == this) {
            pageStack.current = null;
        }
        super.onDestroy();
    }

    /** The layout inflated by onCreateView. */
    protected int getLayoutId() {
        // Subclasses must override this, since 0 names no layout for onCreateView.
        return 0;
    }

    /** Reads the views from rootView. */
    public void initViews() {
    }

    /** Sets the listeners on the views read by initViews. */
    public void bindListeners() {
    }

    /** Fills the views once they are bound. */
    public void initData() {
    }

    /** Reads the arguments, before the view is made. */
    public void initExtras() {
    }

    public void onPauseView() {
    }

    public void clearState() {
    }

    public void updateViews() {
    }

    /** Returns true when the page consumed the back key. */
    public boolean handleBack() {
        // The default lets the activity handle the back key.
        return false;
    }

    /** Shows or hides the empty hint (emtpy_layout) of the page. */
    protected void showEmptyView(boolean show) {
        // Before the first onCreateView there is no view to change.
        if (rootView == null) {
            return;
        }
        View empty = rootView.findViewById(R.id.emtpy_layout);
        if (empty != null) {
            empty.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the please-wait dialog of the page. */
    public void setLoadingVisible(boolean visible) {
        // A detached fragment has no activity, and getString would then throw.
        if (getActivity() != null) {
            WAApplication.instance.showProgress(getActivity(), visible, getString(R.string.pleasewait));
        }
    }

    /** Reads the page's list (vlist) and its pull-to-refresh layout (refresh_view) from the given view. */
    public void initCommonViews(View root) {
        listView = (ListView) root.findViewById(R.id.vlist);
        refreshLayout = (PullToRefreshLayout) root.findViewById(R.id.refresh_view);
    }

    /** Ends a pull-to-refresh or load-more of the page's refresh layout. */
    public void completeRefresh() {
        // Both ends are sent, since either a refresh or a load-more may be running.
        if (refreshLayout != null) {
            refreshLayout.refreshCompleted();
            refreshLayout.loadmoreCompleted();
        }
    }
}

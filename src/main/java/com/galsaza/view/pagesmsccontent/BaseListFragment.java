/*
 * Adds to MusicPagerFragment an empty-hint view and a please-wait helper for list pages.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

/**
 * Base of the list pages with a header (favorites, albums, singers): emptyView is the page whose
 * empty hint is shown while the list has nothing.
 */
public class BaseListFragment extends MusicPagerFragment {

    public View emptyView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Whatever view the parent returns is used as the target for the empty hint.
        emptyView = view;
        return view;
    }

    protected final void showEmptyLayout(boolean show) {
        // Falls back to rootView while emptyView is still null, as before onCreateView.
        setEmptyViewVisible(emptyView != null ? emptyView : rootView, show);
    }

    /** Shows or hides the please-wait dialog while the list loads. */
    protected final void setProgressVisible(boolean visible) {
        if (getActivity() != null) {
            // The text comes from the application, not the fragment, once the activity is known.
            WAApplication.instance.showProgress(getActivity(), visible,
                    WAApplication.instance.getString(R.string.pleasewait));
        }
    }
}

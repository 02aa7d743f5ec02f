/*
 * Back-button handler for a MusicPagerFragment. Inside a MusicContentPagersActivity it returns the
 * pager to its first page instead of leaving; in any other host activity it finishes that
 * activity.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.view.View;

/**
 * Built-in back button click listener.
 * 
 */
final class BackClickListener implements View.OnClickListener {

    final MusicPagerFragment fragment;

    @Override
    public final void onClick(View v) {
        Activity a = fragment.getActivity();
        if (a instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) fragment.getActivity()).showPage(0);
        } else {
            fragment.getActivity().finish();
        }
    }

    BackClickListener(MusicPagerFragment fragment) {
        this.fragment = fragment;
    }

}

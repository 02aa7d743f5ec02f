/*
 * Opens a new IHeartRadioSearchFragment in the R.id.vfrag container of the podcast fragment's
 * activity on each click of the toolbar more button, creating a fresh instance every time.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class MoreClickListener implements View.OnClickListener {
    final PodcastDetailFragment parent;

    MoreClickListener(PodcastDetailFragment parent) {
        this.parent=parent;
    }

    @Override
    public final void onClick(final View view) {
        final IHeartRadioSearchFragment f=new IHeartRadioSearchFragment();
        FragmentNavigator.showFragment(parent.getActivity(), R.id.vfrag, f, true);
    }
}

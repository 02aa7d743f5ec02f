/*
 * Handles the search button: each click creates a new ContentBrowseFragment and shows it in the
 * vfrag container through FragmentNavigator.showFragment with true; the owning fragment only
 * supplies the activity.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class SearchClickListener implements View.OnClickListener
{
    private final AlbumDetailFragment2 fragment;

    SearchClickListener(AlbumDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(
        View view
    )
    {
        ContentBrowseFragment searchFragment =
            new ContentBrowseFragment();
        FragmentNavigator
            .showFragment( this.fragment.getActivity(),
                         R.id.vfrag, searchFragment, true );
    }
}
